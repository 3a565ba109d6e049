package com.telvitia.android.store.kv;

import android.content.Context;

/** Entries kept in a KvStorage, their keys prefixed with the cache's name. */
public class KvCache {
	private final String prefix;
	private final KvStorage storage;

	public KvCache(Context context, String prefix, KvStorage storage) {
		this.prefix = prefix;
		this.storage = storage;
	}

	/** Fills entry with its stored value; false when there is none, or it has expired. */
	protected boolean read(KvEntry entry) {
		if (storage == null || entry.getKey() == null) {
			return false;
		}
		String value = storage.get(prefix + entry.getKey());
		return value != null && entry.trySetValue(value);
	}

	protected boolean write(KvEntry entry) {
		if (storage == null || entry.getKey() == null || entry.getStoredValue() == null) {
			return false;
		}
		long expiresAt = entry.getExpiry() > 0 ? System.currentTimeMillis() + entry.getExpiry() : 0;
		return storage.put(prefix + entry.getKey(), entry.getStoredValue(), expiresAt);
	}
}
