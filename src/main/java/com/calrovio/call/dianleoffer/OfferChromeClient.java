/*
 * Watches page load progress in the offer web view, where progress runs 0 to 100, and hides
 * DianleOfferActivity's loading indicator once it reaches 40.
 */
package com.calrovio.call.dianleoffer;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

// 为 DianleOfferActivity 的引用共享数据
final class OfferChromeClient extends WebChromeClient {

	final DianleOfferActivity activity;
	
	OfferChromeClient(DianleOfferActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress >= 40) {
        	activity.hideLoading();
        }
    }
	
}
