/*
 * Callback that PrefsHelper calls with the changed preferences and key.
 */
package com.eltaria.other;

import android.content.SharedPreferences;

public interface PrefsListener {
    public abstract void onPreferenceChanged(SharedPreferences sharedpreferences, String s);
}
