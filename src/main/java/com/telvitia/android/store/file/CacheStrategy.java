package com.telvitia.android.store.file;

import java.io.File;

/** Whether a cached file may be used as it is, or is fetched again. */
public interface CacheStrategy {
	boolean useCached(File cached);
}
