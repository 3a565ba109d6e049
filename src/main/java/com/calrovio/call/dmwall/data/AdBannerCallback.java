/*
 * Handles the reply to an offer-list request sent through HttpRequest and passes the result to
 * that request's offerListener. A missing reply or an empty body is reported as a connection
 * error. A body containing "error" becomes an OErrorInfo. Any other body is decrypted, parsed into
 * an OfferResponse, and accepted only if its orid equals the orid sent with the request.
 */
package com.calrovio.call.dmwall.data;

import java.util.HashMap;

final class AdBannerCallback implements ResponseCallback
{
    final HttpRequest manager;
    /**
     * Parameters sent with the request; only the "orid" entry is read here, to tie the reply to
     * its request.
     */
    final HashMap params;
    
    AdBannerCallback(final HttpRequest response, final HashMap params) {
        this.manager = response;
        this.params = params;
    }
    
    @Override
    public final void onConnectionFinished(final HttpResponse response) {
        if (response != null) {
            final String t = response.getBody();
            HttpRequest.logger.logDebugTagged("\u5e7f\u544a\u8fd4\u56de:", "" + t);
            if (t != null && t.length() != 0) {
                // The substring test runs on the raw, still encrypted body, and OErrorInfo parses
                // that raw body, not decrypted text.
                if (t.contains("error")) {
                    final OErrorInfo e = OErrorInfo.getInstance(t);
                    if (this.manager.offerListener != null) {
                        this.manager.offerListener.onError(e);
                    }
                }
                else {
                    final String u = HttpRequest.decrypt(t);
                    final OfferResponse offerResp = OfferResponse.fromJson(u, this.manager.context);
                    // A parse failure (null) and an orid that differs from the one sent are both
                    // reported as mismatchError; a reply carrying orid "b" to a request sent with
                    // "a" goes to onError.
                    if (offerResp == null || !offerResp.getOrid().equals(this.params.get("orid"))) {
                        if (this.manager.offerListener != null) {
                            this.manager.offerListener.onError(this.manager.mismatchError());
                        }
                    }
                    else if (this.manager.offerListener != null) {
                        this.manager.offerListener.onSuccess(offerResp);
                    }
                }
            }
            else if (this.manager.offerListener != null) {
                this.manager.offerListener.onError(this.manager.connectionError());
            }
        }
        else {
            HttpRequest.logger.logVerbose("Connection error.");
            if (this.manager.offerListener != null) {
                this.manager.offerListener.onError(this.manager.connectionError());
            }
        }
    }
}
