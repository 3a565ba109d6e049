package com.telvitia.android.cache.kv;

import android.content.Context;

import com.telvitia.android.cache.config.CacheHolder;
import com.telvitia.android.store.kv.KvCache;

public class OnlineParamCache extends KvCache {

    private static OnlineParamCache instance;

    public OnlineParamCache(Context context) {
        super(context, "", CacheHolder.getSecondaryCache(context));
    }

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

    public String getParam(String key, String defaultValue) {
        try {
            CacheEntry captchaCacheEntry = new CacheEntry(key);
            if (read(captchaCacheEntry) && captchaCacheEntry.getValue() != null) {
                return captchaCacheEntry.getValue();
            }
        } catch (Throwable throwable) {
            //do nothing
        }
        return defaultValue;
    }

    public boolean putParam(String key, String data, long expiry) {
        try {
            CacheEntry captchaCacheEntry = new CacheEntry(key);
            captchaCacheEntry.setValue(data);
            captchaCacheEntry.setExpiry(expiry);
            return write(captchaCacheEntry);
        } catch (Throwable throwable) {
            //do nothing
        }
        return false;
    }

}
