package com.calrovio.call.utils;

import android.os.Build;

public final class DeviceUtil {

	/** 2 where the contacts provider has sort_key (API 11 on), else 1. */
	public static int getPlatformVersion() {
		return Build.VERSION.SDK_INT >= 11 ? 2 : 1;
	}
}
