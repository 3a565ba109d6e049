package com.calrovio.call.dmwall.ad.cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import org.json.JSONArray;

/**
 * Frequency caps of the video ads, by the frequency keys of each ad: how often an ad was handed
 * out, and which ads were played through.
 */
public class AdCacheManager {
	private static final String PREFS = "OW_FREQ";
	private static int freqMax = 20;

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, 0);
	}

	public static void resetFrequency(Context context) {
		prefs(context).edit().clear().commit();
	}

	public static void setFreqMax(int max) {
		freqMax = max;
	}

	/** [0]: keys handed out freq_max times or more, [1]: keys played through; comma-joined, "" for none. */
	public static String[] getCacheIds(Context context) {
		StringBuilder over = new StringBuilder();
		StringBuilder done = new StringBuilder();
		for (Map.Entry<String, ?> e : prefs(context).getAll().entrySet()) {
			String key = e.getKey().substring(2);
			if (e.getKey().startsWith("n_") && (Integer) e.getValue() >= freqMax) {
				over.append(over.length() == 0 ? "" : ",").append(key);
			} else if (e.getKey().startsWith("c_")) {
				done.append(done.length() == 0 ? "" : ",").append(key);
			}
		}
		return new String[] { over.toString(), done.toString() };
	}

	/** Counts one more hand-out of the ad with these frequency keys. */
	public static void cacheAds(Context context, JSONArray freq) {
		if (freq == null) {
			return;
		}
		SharedPreferences p = prefs(context);
		SharedPreferences.Editor editor = p.edit();
		for (int i = 0; i < freq.length(); i++) {
			String key = "n_" + freq.optString(i);
			editor.putInt(key, p.getInt(key, 0) + 1);
		}
		editor.commit();
	}

	/** Marks the ad with these frequency keys as played through. */
	public static void clearCache(Context context, JSONArray freq) {
		if (freq == null) {
			return;
		}
		SharedPreferences.Editor editor = prefs(context).edit();
		for (int i = 0; i < freq.length(); i++) {
			editor.remove("n_" + freq.optString(i)).putBoolean("c_" + freq.optString(i), true);
		}
		editor.commit();
	}
}
