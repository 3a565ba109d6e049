package com.telvitia.android.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** What the push service keeps per pushed ad (by its djid): its data, and whether it was notified, shown and clicked. */
public final class PushPrefs {
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("telvitia_push", Context.MODE_PRIVATE);
	}

	public static void savePushData(Context context, int id, String data) {
		prefs(context).edit().putString("data_" + id, data).apply();
	}

	/** The data of every pushed ad kept. */
	static List<String> getPushData(Context context) {
		List<String> all = new ArrayList<String>();
		for (Map.Entry<String, ?> entry : prefs(context).getAll().entrySet()) {
			if (entry.getKey().startsWith("data_")) {
				all.add((String) entry.getValue());
			}
		}
		return all;
	}

	public static void savePushNotify(Context context, int id, boolean notified) {
		prefs(context).edit().putBoolean("notify_" + id, notified).apply();
	}

	public static boolean isPushShown(Context context, int id) {
		return prefs(context).getBoolean("show_" + id, false);
	}

	public static void setPushShow(Context context, int id, boolean shown) {
		prefs(context).edit().putBoolean("show_" + id, shown).apply();
	}

	/** 1 click reported, -1 report failed, 0 not clicked. */
	public static int getPushClick(Context context, int id) {
		return prefs(context).getInt("click_" + id, 0);
	}

	public static void savePushClick(Context context, int id, int state) {
		prefs(context).edit().putInt("click_" + id, state).apply();
	}
}
