package com.jallatix.android;

import android.content.Context;

/** The application context the SDK works in; JallaTixAdPoster sets it. */
public final class JallaTixAppInfo {
	public static Context appContext;
}
