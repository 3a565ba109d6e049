/*
 * Receives a video-wall request's outcome: parsed config or an error.
 */
package com.calrovio.call.dmwall.data;

interface VideoWallConfigListener
{
    void onSuccess(final VideoWallConfig config);
    
    void onError(final OErrorInfo error);
}
