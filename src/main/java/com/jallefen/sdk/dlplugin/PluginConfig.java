/*
 * Holds plugin-wide static settings: the cache directory under the external storage root where
 * downloads are saved, and flags for progress messages, notification pause/resume, toasts and
 * debugging.
 */
package com.jallefen.sdk.dlplugin;

import android.os.Environment;

public final class PluginConfig {
    private static final String externalRoot = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/";
    /** Location for resource cache. */
    public static final String cacheDir = externalRoot + "adsagedlplugin/";	
    public static boolean sendProgressUpdates = true;
	public static boolean allowPauseResume = false;
	public static boolean showToast = false;
	public static boolean debugMode = false;
}
