/*
 * Runs a banner's show-and-reload cycle on the handler's thread, reading and changing banner state
 * through static AdBanner accessors. Message 100 attaches the web view, starts the animations and
 * asks for a load at once. Message 101 hides the view and reloads the ad URL, or hides the banner
 * when the window lacks focus or there is no URL. Message 102 reveals the view with its animation
 * and queues the next 101 after 30 seconds. Message 103 stops loading and cancels pending 101 and
 * 102.
 */
package com.eltaria.other;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eltaria.AdBanner;

public class BannerHandler extends Handler {

	final AdBanner banner;

	public BannerHandler(AdBanner banner) {

		this.banner = banner;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 100:
			AdBanner.attachWebView(this.banner);
			AdBanner.startAnimations(this.banner);
			AdBanner.getMessageHandler(this.banner).sendEmptyMessage(101);
			break;

		case 102:

			AdBanner.getWebView(this.banner).setVisibility(View.VISIBLE);
			AdBanner.getWebView(this.banner).startAnimation(
					AdBanner.getAnimationSet(this.banner));
			AdBanner.getMessageHandler(this.banner).sendEmptyMessageDelayed(101,
					30000L);
			break;

		case 103:
			if (AdBanner.getWebView(this.banner) != null) {
				AdBanner.getWebView(this.banner).stopLoading();
				AdBanner.getWebView(this.banner).setVisibility(View.INVISIBLE);
			}

			if (AdBanner.getMessageHandler(this.banner) != null) {
				AdBanner.getMessageHandler(this.banner).removeMessages(101);
				AdBanner.getMessageHandler(this.banner).removeMessages(102);
			}

			break;

		case 101:
			// Loading stops once the counter reaches 10; BannerRequestCallback raises it on each
			// failed load and resets it to 0 on success.
			if (AdBanner.getCounter(this.banner) >= 10)
				return;

			// Marked resumable before anything else, so the banner counts as resumable even when
			// this pass ends by hiding it.
			AdBanner.setResumable(this.banner, true);

			if (AdBanner.getWebView(this.banner) != null)
				AdBanner.getWebView(this.banner).setVisibility(View.INVISIBLE);
			if (AdBanner.getMessageHandler(this.banner) != null) {
				// Dropping queued 101 and 102 first leaves at most the one load started below, so
				// cycles do not stack up.
				AdBanner.getMessageHandler(this.banner).removeMessages(101);
				AdBanner.getMessageHandler(this.banner).removeMessages(102);
			}
			if ((AdBanner.isWindowFocused(this.banner))
					&& (AdBanner.getAdUrl(this.banner) != null)) {
				if (AdBanner.getWebView(this.banner) != null) {
					// The old page is cleared and memory freed before the new load, so stale
					// content is not shown while the new ad arrives.
					AdBanner.getWebView(this.banner).clearView();
					AdBanner.getWebView(this.banner).freeMemory();
					AdBanner.getWebView(this.banner).forceLayout();
					AdBanner.getWebView(this.banner).invalidate();
					AdBanner.getWebView(this.banner).loadUrl(
							AdBanner.getAdUrl(this.banner));
				}
			} else
				AdBanner.triggerHide(this.banner);
			break;
		}

	}
}
