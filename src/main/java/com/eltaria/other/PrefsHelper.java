/*
 * Wraps one SharedPreferences file in a singleton. Reads go straight to the preferences. Writes
 * and removals go into one shared editor that is created on first use and kept until commit writes
 * it and drops it, so several changes land in one commit. Only the first getInstance call picks
 * the context and file name; later calls get the same instance whatever name they pass.
 */
package com.eltaria.other;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PrefsHelper implements SharedPreferences.OnSharedPreferenceChangeListener {

	private static PrefsHelper instance;

	/**
	 * Null when nothing is pending. Every write method shares it, so edits from different callers
	 * are committed together.
	 */
	private SharedPreferences.Editor editor;

	private final List listeners = new ArrayList();

	private SharedPreferences sharedPreference;

	private PrefsHelper(Context context, String prefsName) {
		sharedPreference = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
	}

	public static synchronized PrefsHelper getInstance(Context context,
			String prefsName) {
		if (instance == null) {
			instance = new PrefsHelper(context, prefsName);
		}
		return instance;
	}

	public int getInt(String s, int i) {
		return sharedPreference.getInt(s, i);
	}

	public String getString(String s, String s1) {
		return sharedPreference.getString(s, s1);
	}

	/**
	 * Does nothing when no edits are pending. Otherwise it commits synchronously and drops the
	 * editor, so the next write starts a new one.
	 */
	public void commit() {
		if (editor != null) {
			editor.commit();
			editor = null;
		}
	}

	public void remove(String s) {
		if (editor == null) {
			editor = sharedPreference.edit();
		}
		editor.remove(s);
	}

	public boolean getBoolean(String s, boolean flag) {
		return sharedPreference.getBoolean(s, flag);
	}

	public Map getAll() {
		return sharedPreference.getAll();
	}

	public void putInt(String s, int i) {
		if (editor == null) {
			editor = sharedPreference.edit();
		}
		editor.putInt(s, i);
	}

	public void putString(String s, String s1) {
		if (editor == null) {
			editor = sharedPreference.edit();
		}
		editor.putString(s, s1);
	}

	public void putBoolean(String s, boolean flag) {
		if (editor == null) {
			editor = sharedPreference.edit();
		}
		editor.putBoolean(s, flag);
	}

	public void clearAll() {
		if (editor == null) {
			editor = sharedPreference.edit();
		}
		// SharedPreferences applies clear before the other edits of a commit, so puts made earlier
		// on this editor survive, e.g. putInt("a",1) then clearAll leaves only "a".
		editor.clear();
		commit();
	}

	public void putBooleanAndCommit(String s, boolean flag) {
		putBoolean(s, flag);
		// Commits every pending edit, not just this key.
		editor.commit();
		editor = null;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String s) {
		if (listeners != null) {
			// Walks the list from the end, so the listener added last is told first.
			for (int i = listeners.size() - 1; i >= 0; i--) {
				((PrefsListener) listeners.get(i)).onPreferenceChanged(
						sharedPreferences, s);
			}

		}
	}
}
