/*
 * Handles the result of a banner load. On an error message it reports failure to the listener,
 * raises the failure counter and queues a reload in 30 seconds. On success it resets the counter
 * and sends 102 so BannerHandler shows the view. Both paths do nothing when the banner has no
 * message handler.
 */
package com.eltaria.other;

import com.eltaria.AdBanner;

public class BannerRequestCallback implements TextCallback {

	final AdBanner banner;

	public BannerRequestCallback(AdBanner banner) {

		this.banner = banner;

	}

	@Override
	public void onText(String message) {
		Logger.log(message);

		if (AdBanner.getMessageHandler(this.banner) != null) {
			if (AdBanner.getAdListener(this.banner) != null) {

				AdBanner.getAdListener(banner).onReceiveFailed();
			}

			AdBanner.nextCounter(banner);
			AdBanner.getMessageHandler(this.banner).sendEmptyMessageDelayed(101,
					30000L);

		}
	}

	@Override
	public void onDone() {

		if (AdBanner.getMessageHandler(this.banner) != null) {

			if (AdBanner.getAdListener(this.banner) != null) {
				AdBanner.getAdListener(this.banner).onReceiveSucceed();
			}

			AdBanner.setCounter(this.banner, 0);
			AdBanner.getMessageHandler(this.banner).sendEmptyMessage(102);

		}
	}
}
