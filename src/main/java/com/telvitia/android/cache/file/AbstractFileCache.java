/*
 * Specialises AbstractFileStore so that every request goes to the large external disk cache under
 * the default strategy, and adds a lookup by URL and headers. When free space is short, the
 * files-dir store is used instead.
 */
package com.telvitia.android.cache.file;

import android.content.Context;

import com.telvitia.android.cache.disk.DiskCache;
import com.telvitia.android.common.storage.DiskStore;
import com.telvitia.android.store.file.CacheStrategy;
import com.telvitia.android.store.file.FileRequest;
import com.telvitia.android.store.file.StrategyFactory;
import com.telvitia.android.store.file.base.AbstractFileStore;
import com.telvitia.android.store.file.base.FileRequests;

import java.io.File;

public abstract class AbstractFileCache extends AbstractFileStore {

    public AbstractFileCache(Context context) {
        super(context);
    }

    @Override
    protected final DiskStore createDiskCache(FileRequest key) {
        // Declared final so subclasses cannot replace the store. The key is ignored, and passing 1
        // selects the free-space check.
        return DiskCache.getLargeExternalCache(context, 1);
    }

    @Override
    protected final CacheStrategy getStrategy() {
        return StrategyFactory.getDefault();
    }

    /**
     * Wraps url and headers in a FileRequest and passes null as getFile's second argument. Any
     * failure, including a failed cast, returns null.
     */
    public File getCachedFile(String url, String headers) {
        try {
            FileRequest key = (FileRequest) FileRequests.create(url, headers);
            return getFile(key, null);
        } catch (Throwable throwable) {
        }
        return null;
    }

}
