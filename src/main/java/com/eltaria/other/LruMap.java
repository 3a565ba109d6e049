package com.eltaria.other;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The image cache's strong level: past its capacity the eldest bitmap moves to the soft level.
 */
class LruMap extends LinkedHashMap {
	final ImageCache owner;
	private final int capacity;

	LruMap(ImageCache owner, int capacity, float loadFactor, boolean accessOrder) {
		super(capacity, loadFactor, accessOrder);
		this.owner = owner;
		this.capacity = capacity;
	}

	@Override
	protected boolean removeEldestEntry(Map.Entry eldest) {
		if (size() > capacity) {
			ImageCache.softCache.put(eldest.getKey(), new SoftReference((Bitmap) eldest.getValue()));
			return true;
		}
		return false;
	}
}
