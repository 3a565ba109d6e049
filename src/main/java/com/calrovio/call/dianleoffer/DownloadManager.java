package com.calrovio.call.dianleoffer;

import android.content.Context;

/**
 * Tells the offer server that an ad's APK has been downloaded.
 */
final class DownloadManager {

	private static DownloadManager instance;

	private final Context context;

	private DownloadManager(Context context) {
		this.context = context.getApplicationContext();
	}

	static synchronized DownloadManager get(Context context) {
		if (instance == null) {
			instance = new DownloadManager(context);
		}
		return instance;
	}

	/** Called on the download's own thread. */
	void start(String key) {
		ApiClient.get(context, ApiConfig.downOkUrl, "ad_key=" + ApiClient.encode(key));
	}
}
