/*
 * Handles the reply to a cache request sent through HttpRequest and reports to that request's
 * cacheListener. A null reply or an empty body gives connectionError. A body containing "error" is
 * handed raw to OErrorInfo. Otherwise the body is decrypted, logged, parsed into a CacheResponse
 * with the manager's context, and delivered only when its order id equals the "orid" sent with the
 * request.
 */
package com.calrovio.call.dmwall.data;

import java.util.HashMap;

final class AdRawResponseCallback implements ResponseCallback
{
    final HttpRequest manager;
    /**
     * Request parameters; the "orid" entry is compared against the parsed reply.
     */
    final HashMap params;
    
    AdRawResponseCallback(final HttpRequest response, final HashMap params) {
        this.manager = response;
        this.params = params;
    }
    
    @Override
    public final void onConnectionFinished(final HttpResponse response) {
        if (response != null) {
            final String t = response.getBody();
            HttpRequest.logger.logDebug("Advertising the original return:" + t);
            if (t != null && t.length() != 0) {
                if (t.contains("error")) {
                    final OErrorInfo e = OErrorInfo.getInstance(t);
                    if (this.manager.cacheListener != null) {
                        this.manager.cacheListener.onError(e);
                    }
                }
                else {
                    final String u = HttpRequest.decrypt(t);
                    HttpRequest.logger.logDebug("Advertising the original return:decrypted:" + u);
                    final CacheResponse cacheResp = CacheResponse.parse(u, this.manager.context);
                    // Both a null parse result and an order id that differs from the request's
                    // orid produce mismatchError rather than success.
                    if (cacheResp == null || !cacheResp.getOrderId().equals(this.params.get("orid"))) {
                        if (this.manager.cacheListener != null) {
                            this.manager.cacheListener.onError(this.manager.mismatchError());
                        }
                    }
                    else if (this.manager.cacheListener != null) {
                        this.manager.cacheListener.onSuccess(cacheResp);
                    }
                }
            }
            else if (this.manager.cacheListener != null) {
                this.manager.cacheListener.onError(this.manager.connectionError());
            }
        }
        else {
            HttpRequest.logger.logVerbose("Connection error.");
            if (this.manager.cacheListener != null) {
                this.manager.cacheListener.onError(this.manager.connectionError());
            }
        }
    }
}
