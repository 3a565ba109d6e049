package com.calrovio.call.dianleoffer;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.zip.ZipFile;

/**
 * The SDK's stored settings, and its small string helpers.
 */
public final class PrefsUtil {

	private PrefsUtil() {
	}

	/** An ad record (a JSON object, as AdInfo.toString writes it) as a map; empty when unreadable. */
	static HashMap parseMap(String text) {
		HashMap map = new HashMap();
		try {
			JSONObject json = new JSONObject(text);
			for (Iterator<String> it = json.keys(); it.hasNext();) {
				String key = it.next();
				map.put(key, json.optString(key));
			}
		} catch (Exception e) {
			// unreadable: no parameters
		}
		return map;
	}

	/** The SDK's hidden strings are not decoded here: the text is returned as given. */
	static String decodeString(String text) {
		return text;
	}

	public static String getString(Context context, String key) {
		return context.getSharedPreferences("dianle_offer", Context.MODE_PRIVATE).getString(key, "");
	}

	public static void putString(Context context, String key, String value) {
		context.getSharedPreferences("dianle_offer", Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	/** Whether the file is a whole APK: an archive that holds a manifest. */
	static boolean verifyFile(Context context, String path) {
		ZipFile zip = null;
		try {
			zip = new ZipFile(path);
			return zip.getEntry("AndroidManifest.xml") != null;
		} catch (Exception e) {
			return false;
		} finally {
			try {
				if (zip != null) {
					zip.close();
				}
			} catch (Exception e) {
				// closed
			}
		}
	}
}
