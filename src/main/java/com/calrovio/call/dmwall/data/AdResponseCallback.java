/*
 * Handles the reply to a video-wall request and reports to the HttpRequest's videoListener. No
 * reply or an empty body gives connectionError. A body with the substring "error" is parsed raw as
 * OErrorInfo. Anything else is decrypted, logged in truncated form, parsed by
 * VideoWallConfig.fromJson, and passed to onSuccess only if its order id matches the request's
 * "orid".
 */
package com.calrovio.call.dmwall.data;

import java.util.HashMap;

final class AdResponseCallback implements ResponseCallback
{
    final HttpRequest manager;
    /**
     * Parameters sent with the request; only "orid" is read, for the match check.
     */
    final HashMap params;
    
    AdResponseCallback(final HttpRequest response, final HashMap params) {
        this.manager = response;
        this.params = params;
    }
    
    @Override
    public final void onConnectionFinished(final HttpResponse response) {
        if (response != null) {
            final String t = response.getBody();
            HttpRequest.logger.logDebugTagged("Advertising the original return:", "" + t);
            if (t != null && t.length() != 0) {
                if (t.contains("error")) {
                    final OErrorInfo e = OErrorInfo.getInstance(t);
                    if (this.manager.videoListener != null) {
                        this.manager.videoListener.onError(e);
                    }
                }
                else {
                    final String u = HttpRequest.decrypt(t);
                    // Only the first 13000 characters of the decrypted text are logged, and
                    // Math.min keeps substring in range for shorter text, so a 500-character reply
                    // is logged whole.
                    HttpRequest.logger.logDebug("Advertising the original return\uff1adecrypted:" + u.substring(0, Math.min(13000, u.length())));
                    final VideoWallConfig config = VideoWallConfig.fromJson(u);
                    // A null config and an order id different from the sent orid are both reported
                    // through mismatchError.
                    if (config == null || !config.getOrderId().equals(this.params.get("orid"))) {
                        if (this.manager.videoListener != null) {
                            this.manager.videoListener.onError(this.manager.mismatchError());
                        }
                    }
                    else if (this.manager.videoListener != null) {
                        this.manager.videoListener.onSuccess(config);
                    }
                }
            }
            else if (this.manager.videoListener != null) {
                // Empty body counts as a failed connection.
                this.manager.videoListener.onError(this.manager.connectionError());
            }
        }
        else {
            HttpRequest.logger.logVerbose("Connection error.");
            if (this.manager.videoListener != null) {
                this.manager.videoListener.onError(this.manager.connectionError());
            }
        }
    }
}
