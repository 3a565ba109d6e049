package com.telvitia.android.store.file.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.telvitia.android.common.storage.DiskStore;
import com.telvitia.android.store.file.CacheStrategy;
import com.telvitia.android.store.file.FileRequest;
import com.telvitia.android.store.file.StrategyFactory;

/**
 * Images by url in one DiskStore. Neither call fetches on the calling thread: getBitmap reads the
 * cached copy only, and without one has it fetched in the background for a later call.
 */
public class BaseFileCache extends AbstractFileStore {
	private static final ExecutorService fetcher = Executors.newSingleThreadExecutor();

	private final DiskStore store;

	public BaseFileCache(Context context, DiskStore store) throws IOException {
		super(context);
		if (store == null) {
			throw new IOException("no disk store");
		}
		this.store = store;
	}

	@Override
	protected DiskStore createDiskCache(FileRequest key) {
		return store;
	}

	@Override
	protected CacheStrategy getStrategy() {
		return StrategyFactory.getDefault();
	}

	/** The cached image of url, or null (then it is fetched for next time). */
	public Bitmap getBitmap(String url) {
		File file = store.get(url);
		if (file == null) {
			cacheImage(url);
			return null;
		}
		return BitmapFactory.decodeFile(file.getPath());
	}

	public void cacheImage(final String url) {
		fetcher.execute(() -> getFile(FileRequests.create(url, null), null));
	}
}
