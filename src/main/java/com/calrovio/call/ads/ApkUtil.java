package com.calrovio.call.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class ApkUtil {

	private ApkUtil() {
	}

	/** The folder of the ad unit's local files, without a closing slash. */
	public static String getAppPath(Context context, String adUnitId) {
		return StoragePaths.rootDir + context.getPackageName() + "/immob" + (adUnitId == null ? "" : adUnitId);
	}

	public static String getMessage(String lang, String key) {
		return MessageResources.getMessage(lang, key);
	}

	public static String getLocalString(String lang, String key) {
		return MessageResources.getMessage(lang, key);
	}

	/** The file's text as UTF-8, or null when it can't be read. */
	public static String readFileText(String path) {
		try {
			InputStream in = new FileInputStream(path);
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				AdRequest.copy(in, out, null);
				return out.toString("UTF-8");
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}

	/** Hands the package file to the installer. */
	public static void install(File apk, Context context) throws FileNotFoundException {
		if (!apk.isFile()) {
			throw new FileNotFoundException(apk.getPath());
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
