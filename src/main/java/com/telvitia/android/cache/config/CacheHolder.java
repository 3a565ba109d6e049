/*
 * Lazily builds three process-wide KvStorage instances from the application context and reuses
 * them on later calls. Each getter is synchronized on the class, so concurrent first calls create
 * one instance. If construction throws, the error is swallowed and null is returned, and the next
 * call tries again.
 */
package com.telvitia.android.cache.config;

import android.content.Context;

import com.telvitia.android.store.kv.KvStorage;

public class CacheHolder extends KvStorage {

    private static KvStorage primaryCache;
    private static KvStorage largeCache;
    private static KvStorage secondaryCache;

    /**
     * The static getters do not use this constructor; they build plain KvStorage objects instead.
     */
    protected CacheHolder() {
        super(null, null, 0);
    }

    public static synchronized KvStorage getPrimaryCache(Context context) {
        try {
            if (primaryCache == null) {
                primaryCache = new KvStorage(context.getApplicationContext(), "", 1);
            }
        } catch (Throwable throwable) {
        }

        return primaryCache;
    }

    public static synchronized KvStorage getLargeCache(Context context) {
        try {
            if (largeCache == null) {
                // Passes 5 as the third argument, where the primary and secondary getters pass 1.
                largeCache = new KvStorage(context.getApplicationContext(), "", 5);
            }
        } catch (Throwable throwable) {
        }

        return largeCache;
    }

    public static synchronized KvStorage getSecondaryCache(Context context) {
        try {
            if (secondaryCache == null) {
                secondaryCache = new KvStorage(context.getApplicationContext(), "", 1);
            }
        } catch (Throwable throwable) {
        }

        return secondaryCache;
    }

}
