package com.calrovio.call.dmwall.data;

/**
 * Receives an offer-list request's outcome: parsed OfferResponse or an error.
 */
interface OfferResponseListener
{
    void onError(final OErrorInfo error);
    
    void onSuccess(final OfferResponse response);
}
