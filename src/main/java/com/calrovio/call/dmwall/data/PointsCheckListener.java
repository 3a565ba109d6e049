package com.calrovio.call.dmwall.data;

/**
 * Receives a points-query outcome: parsed PointsCheckResponse or an error.
 */
interface PointsCheckListener
{
    void onError(final OErrorInfo error);
    
    void onSuccess(final PointsCheckResponse response);
}
