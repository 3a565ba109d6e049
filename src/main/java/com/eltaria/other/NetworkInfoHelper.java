package com.eltaria.other;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The menu's "download over wifi only" setting, kept in the app's preferences.
 */
public class NetworkInfoHelper {
	private static NetworkInfoHelper instance;
	private final SharedPreferences prefs;

	private NetworkInfoHelper(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences("dianjin_settings", Context.MODE_PRIVATE);
	}

	public static synchronized NetworkInfoHelper getInstance(Context context) {
		if (instance == null) {
			instance = new NetworkInfoHelper(context);
		}
		return instance;
	}

	public boolean isWifiOnly() {
		return prefs.getBoolean("wifi_only", false);
	}

	public void setChecked(boolean checked) {
		prefs.edit().putBoolean("wifi_only", checked).commit();
	}
}
