package com.jallatix.android;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ads that offer an app, by the app's package name (keys adgroupid, adid, token, pid, iso), kept
 * in preferences so that download and install events of the app can be reported after a restart.
 */
final class JallaTixAdStore {
	private static SharedPreferences prefs() {
		return JallaTixAppInfo.appContext.getSharedPreferences("jallatix_ads", Context.MODE_PRIVATE);
	}

	static void put(String packageName, JSONObject ad) {
		prefs().edit().putString(packageName, ad.toString()).apply();
	}

	/** The ad that offers packageName, or null; truncate drops it once read (its last event). */
	static JSONObject get(String packageName, boolean truncate) {
		SharedPreferences prefs = prefs();
		String ad = prefs.getString(packageName, null);
		if (ad == null) {
			return null;
		}
		if (truncate) {
			prefs.edit().remove(packageName).apply();
		}
		try {
			return new JSONObject(ad);
		} catch (JSONException e) {
			return null;
		}
	}
}
