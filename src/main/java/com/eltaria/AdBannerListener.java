/*
 * Callback for AdBanner; only the two receive hooks must be implemented.
 */
package com.eltaria;

public abstract class AdBannerListener {

	public abstract void onReceiveSucceed();

	public abstract void onReceiveFailed();

	public void onPresentScreen() {
	}

	public void onDismissScreen() {
	}
}
