package com.calrovio.call.utils;

import android.os.Handler;

/**
 * Two static Handler slots shared across the app, null until assigned.
 */
public class HandlerUtil {
    public static Handler initHandler;
    public static Handler serviceHandler;
}
