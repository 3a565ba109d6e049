package com.telvitia.android.store.file.base;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.telvitia.android.common.storage.DiskStore;
import com.telvitia.android.store.file.CacheStrategy;
import com.telvitia.android.store.file.FileRequest;

/** Files fetched by url into the DiskStore a subclass chooses, kept as its strategy says. */
public abstract class AbstractFileStore {
	protected final Context context;

	protected AbstractFileStore(Context context) {
		this.context = context;
	}

	protected abstract DiskStore createDiskCache(FileRequest key);

	protected abstract CacheStrategy getStrategy();

	/**
	 * The cached file of the request, fetched (on the calling thread) when missing or not to be used;
	 * null when it cannot be had. strategy: null for the store's own.
	 */
	public File getFile(FileRequest key, CacheStrategy strategy) {
		DiskStore store = createDiskCache(key);
		if (store == null) {
			return null;
		}
		File cached = store.get(key.url);
		if (cached != null && (strategy == null ? getStrategy() : strategy).useCached(cached)) {
			return cached;
		}
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(key.url).openConnection();
			if (key.headers != null) {
				for (String line : key.headers.split("\n")) {
					int colon = line.indexOf(':');
					if (colon > 0) {
						connection.setRequestProperty(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
					}
				}
			}
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return cached;
			}
			try (InputStream in = connection.getInputStream()) {
				return store.put(key.url, in);
			}
		} catch (IOException e) {
			return cached;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
