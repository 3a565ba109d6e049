package com.telvitia.android.store.kv;

/** A value that a KvCache reads and writes under its key. */
public interface KvEntry {
	String getKey();

	String getStoredValue();

	boolean trySetValue(String value);

	/** How long the value stays good, in ms; 0 for ever. */
	long getExpiry();
}
