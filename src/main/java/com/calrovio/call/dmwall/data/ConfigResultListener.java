/*
 * Receives a configuration request's outcome: parsed config or an error.
 */
package com.calrovio.call.dmwall.data;

interface ConfigResultListener
{
    void onError(final OErrorInfo error);
    
    void onSuccess(final OfferWallConfigResponse response);
}
