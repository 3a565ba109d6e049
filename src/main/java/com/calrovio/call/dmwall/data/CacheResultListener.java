/*
 * Receives a cache request's outcome: parsed CacheResponse or an error.
 */
package com.calrovio.call.dmwall.data;

interface CacheResultListener
{
    void onError(final OErrorInfo error);
    
    void onSuccess(final CacheResponse response);
}
