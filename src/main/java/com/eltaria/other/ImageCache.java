/*
 * Process-wide bitmap cache keyed by URL. get looks first in the access-ordered LruMap, under its
 * lock, then in the static SoftReference map, and drops soft entries whose bitmap has been
 * collected. put fills only the strong map and skips null bitmaps.
 */
package com.eltaria.other;

import android.graphics.Bitmap;
import android.os.Handler;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class ImageCache {

	static final ConcurrentHashMap softCache = new ConcurrentHashMap(7);

	private static ImageCache instance;

	private final HashMap lruCache = new LruMap(this, 7, 0.75F, true);

	/**
	 * new Handler() binds to the Looper of the thread that first calls getInstance. That thread
	 * must have a Looper, or construction throws.
	 */
	private final Handler handler = new Handler();
	private final Runnable clearTask = new CacheTaskRunnable(this);

	private ImageCache() {

	}

	public static synchronized ImageCache getInstance() {
		if (instance == null) {
			instance = new ImageCache();
		}

		return instance;
	}

	public Bitmap get(final String url) {
		synchronized (lruCache) {
			final Bitmap bm = (Bitmap) lruCache.get(url);
			if (bm != null) {
				// Removing and re-putting the entry moves it to the most recently used end.
				lruCache.remove(url);
				lruCache.put(url, bm);
				return bm;
			}
		}
		final SoftReference softRef = (SoftReference) softCache.get(url);
		if (softRef != null) {
			final Bitmap bm = (Bitmap) softRef.get();
			if (bm != null) {
				return bm;
			}

			softCache.remove(url);
		}

		return null;
	}

	public void put(final String url, final Bitmap bm) {
		if (bm != null) {
			synchronized (lruCache) {
				lruCache.put(url, bm);
			}
		}
	}

	public void scheduleClear() {
		// Removing any pending run first means repeated calls restart the 30-second delay instead
		// of queuing several runs.
		handler.removeCallbacks(clearTask);
		handler.postDelayed(clearTask, 30L * 1000L);
	}

	public void clear() {
		synchronized (lruCache) {
			lruCache.clear();
		}
		softCache.clear();
	}
}
