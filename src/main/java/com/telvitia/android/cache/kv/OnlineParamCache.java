/*
 * A key-value cache for online parameters, backed by CacheHolder's secondary KvStorage.
 * getInstance keeps one shared instance. The constructor is public, so callers can still create
 * separate ones.
 */
package com.telvitia.android.cache.kv;

import android.content.Context;

import com.telvitia.android.cache.config.CacheHolder;
import com.telvitia.android.store.kv.KvCache;

public class OnlineParamCache extends KvCache {

    private static OnlineParamCache instance;

    public OnlineParamCache(Context context) {
        super(context, "", CacheHolder.getSecondaryCache(context));
    }

    /**
     * If construction throws, null is returned and the next call tries again.
     */
    public static synchronized OnlineParamCache getInstance(Context context) {
        try {
            if (instance == null) {
                instance = new OnlineParamCache(context);
            }
        } catch (Throwable throwable) {
            //do nothing
        }
        return instance;
    }

    /**
     * read fills the entry. The cached value is returned only when read reports success and the
     * value is non-null. Otherwise, including on any exception, defaultValue is returned.
     */
    public String getParam(String key, String defaultValue) {
        try {
            CacheEntry entry = new CacheEntry(key);
            if (read(entry) && entry.getValue() != null) {
                return entry.getValue();
            }
        } catch (Throwable throwable) {
            //do nothing
        }
        return defaultValue;
    }

    /**
     * The expiry is stored exactly as given; OnlineParams passes seconds multiplied by 1000.
     * Returns write's result, or false if anything throws.
     */
    public boolean putParam(String key, String data, long expiry) {
        try {
            CacheEntry entry = new CacheEntry(key);
            entry.setValue(data);
            entry.setExpiry(expiry);
            return write(entry);
        } catch (Throwable throwable) {
            //do nothing
        }
        return false;
    }

}
