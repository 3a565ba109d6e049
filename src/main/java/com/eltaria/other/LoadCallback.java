package com.eltaria.other;

import android.graphics.Bitmap;

/**
 * Keeps a preloaded image in both caches.
 */
class LoadCallback {
	final ImageLoader2 loader;
	final String url;

	LoadCallback(ImageLoader2 loader, String url) {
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
