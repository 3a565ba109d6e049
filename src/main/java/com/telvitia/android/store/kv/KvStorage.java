package com.telvitia.android.store.kv;

import android.content.Context;
import android.content.SharedPreferences;

/** String values with an expiry time, kept in the app's preferences file of the given name. */
public class KvStorage {
	private final SharedPreferences prefs;
	final int version;

	public KvStorage(Context context, String name, int version) {
		prefs = context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
		this.version = version;
	}

	/** The value of key, or null when there is none or it expired. */
	String get(String key) {
		String stored = prefs == null ? null : prefs.getString(key, null);
		if (stored == null) {
			return null;
		}
		int bar = stored.indexOf('|');
		long expiresAt = Long.parseLong(stored.substring(0, bar));
		if (expiresAt != 0 && expiresAt < System.currentTimeMillis()) {
			prefs.edit().remove(key).apply();
			return null;
		}
		return stored.substring(bar + 1);
	}

	/** expiresAt: time in ms, 0 for never. */
	boolean put(String key, String value, long expiresAt) {
		return prefs != null && prefs.edit().putString(key, expiresAt + "|" + value).commit();
	}
}
