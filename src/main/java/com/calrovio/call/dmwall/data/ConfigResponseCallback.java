/*
 * Handles the reply to an offer-wall configuration request and reports to the HttpRequest's
 * configListener. A null reply or empty body gives connectionError. A body containing "error" is
 * parsed raw into OErrorInfo. Otherwise the body is decrypted, parsed into an
 * OfferWallConfigResponse, and delivered only when its orid equals the "orid" sent with the
 * request.
 */
package com.calrovio.call.dmwall.data;

import java.util.HashMap;

final class ConfigResponseCallback implements ResponseCallback
{
    final HttpRequest manager;
    /**
     * Request parameters; "orid" is the value the reply must echo back.
     */
    final HashMap params;
    
    ConfigResponseCallback(final HttpRequest response, final HashMap params) {
        this.manager = response;
        this.params = params;
    }
    
    @Override
    public final void onConnectionFinished(final HttpResponse response) {
        if (response != null) {
            final String t = response.getBody();
            if (t != null && t.length() != 0) {
                // The test is a plain substring search on the undecrypted body.
                if (t.contains("error")) {
                    final OErrorInfo e = OErrorInfo.getInstance(t);
                    if (this.manager.configListener != null) {
                        this.manager.configListener.onError(e);
                    }
                }
                else {
                    final String u = HttpRequest.decrypt(t);
                    final OfferWallConfigResponse pointsResp = OfferWallConfigResponse.parse(u);
                    // If the reply's orid differs from the one sent, the listener gets
                    // mismatchError instead of the parsed config.
                    if (!pointsResp.getOrid().equals(this.params.get("orid"))) {
                        if (this.manager.configListener != null) {
                            this.manager.configListener.onError(this.manager.mismatchError());
                        }
                    }
                    else if (this.manager.configListener != null) {
                        this.manager.configListener.onSuccess(pointsResp);
                    }
                }
            }
            else if (this.manager.configListener != null) {
                // Empty body is reported like a missing reply.
                this.manager.configListener.onError(this.manager.connectionError());
            }
        }
        else {
            HttpRequest.logger.logVerbose("Connection error.");
            if (this.manager.configListener != null) {
                this.manager.configListener.onError(this.manager.connectionError());
            }
        }
    }
}
