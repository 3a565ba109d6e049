package com.eltaria.other;

/**
 * Told when a page starts loading, finishes, or fails.
 */
public interface ViewCallback {
	void showLoading();

	void onLoadFinished();

	void onLoadFailed();
}
