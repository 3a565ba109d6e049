package com.jallefen.sdk.dlplugin.util.log;

import android.util.Log;

import com.jallefen.sdk.dlplugin.PluginConfig;

/** Trace of the engine: with PluginConfig.debugMode on, logs where it was called from. */
public final class DebugLog {
	public static void log() {
		if (PluginConfig.debugMode) {
			StackTraceElement at = new Throwable().getStackTrace()[1];
			Log.d("dlplugin", at.getClassName() + "." + at.getMethodName() + ":" + at.getLineNumber());
		}
	}
}
