package com.jallefen.sdk.dlplugin.util.apk;

/** File names of downloads. */
public final class FileNameUtil {
	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	/** The last path segment of url, without its query; "download" when it has none. */
	public static String fileNameOf(String url) {
		String path = url.replaceFirst("[?#].*$", "");
		String name = path.substring(path.lastIndexOf('/') + 1);
		return isBlank(name) ? "download" : name;
	}
}
