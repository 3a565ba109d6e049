/*
 * Callback that receives a byte array result through onBytes.
 */
package com.eltaria.other;

public abstract interface ByteArrayCallback {
    public abstract void onBytes(byte[] data);
}
