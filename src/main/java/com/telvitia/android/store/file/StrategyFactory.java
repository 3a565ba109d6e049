package com.telvitia.android.store.file;

/** Cache strategies. */
public final class StrategyFactory {
	/** A cached file stays good until its store drops it. */
	public static CacheStrategy getDefault() {
		return cached -> true;
	}
}
