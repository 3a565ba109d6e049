/*
 * Receives a points-consume request's outcome: parsed response or an error.
 */
package com.calrovio.call.dmwall.data;

interface ConsumeResultListener
{
    void onError(final OErrorInfo error);
    
    void onSuccess(final ConsumeResponse response);
}
