/*
 * A KvEntry that holds a hashed key, a string value and an expiry number. OnlineParamCache fills
 * one per read or write.
 */
package com.telvitia.android.cache.kv;

import com.telvitia.android.common.codec.Digest;
import com.telvitia.android.common.util.StringUtil;
import com.telvitia.android.store.kv.KvEntry;

public class CacheEntry implements KvEntry {

    private String key;
    private String value;
    private long expiry;

    /**
     * The key is normalized and then hashed. If normalize returns null, the key field stays null.
     * Expiry starts at 0.
     */
    public CacheEntry(String key) {
        this.expiry = 0;
        key = StringUtil.normalize(key);


        if (key != null) {
            this.key = Digest.hash("" + key);
        }
    }

    @Override
    public String getStoredValue() {
        return this.value;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public boolean trySetValue(String value) {
        if (value == null) {
            return false;
        }

        try {
            this.value = value;
        } catch (Throwable throwable) {
            return false;
        }
        return true;
    }

    public void setExpiry(long expiry) {
        this.expiry = expiry;
    }

    public void setValue(String value) {
        this.value = StringUtil.normalize(value);
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public long getExpiry() {
        return this.expiry;
    }

}
