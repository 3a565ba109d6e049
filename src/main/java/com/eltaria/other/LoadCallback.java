package com.eltaria.other;

import android.graphics.Bitmap;

/**
 * Keeps a preloaded image in both caches.
 */
class LoadCallback {
	final ImageLoader loader;
	final String url;

	LoadCallback(ImageLoader loader, String url) {
		this.loader = loader;
		this.url = url;
	}

	void onLoaded(Bitmap bitmap) {
		if (bitmap != null) {
			loader.memoryCache.put(url, bitmap);
			loader.diskCache.put(bitmap, url);
		}
	}
}
