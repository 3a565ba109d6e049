package com.eltaria.other;

public interface ResultCallback {

	void onResult(AppEntry entry, int result);
}
