/*
 * Handles the reply to a points-consume request and reports to the HttpRequest's consumeListener.
 * A null reply or an empty body gives connectionError. A body containing "error" is parsed raw
 * into OErrorInfo. Otherwise the body is decrypted, parsed by ConsumeResponse.parse, and delivered
 * only if its orid equals the "orid" sent with the request.
 */
package com.calrovio.call.dmwall.data;

import java.util.HashMap;

final class PointsConsumeCallback implements ResponseCallback
{
    final HttpRequest manager;
    /**
     * Request parameters; only "orid" is read, to match the reply.
     */
    final HashMap params;
    
    PointsConsumeCallback(final HttpRequest response, final HashMap params) {
        this.manager = response;
        this.params = params;
    }
    
    @Override
    public final void onConnectionFinished(final HttpResponse response) {
        if (response != null) {
            final String t = response.getBody();
        
            HttpRequest.logger.logDebug("\u79ef\u5206\u6d88\u8d39\u7ed3\u679c: " + t);
            if (t != null && t.length() != 0) {
                // Substring test on the undecrypted body; the raw body is what OErrorInfo parses.
                if (t.contains("error")) {
                    final OErrorInfo e = OErrorInfo.getInstance(t);
                    if (this.manager.consumeListener != null) {
                        this.manager.consumeListener.onError(e);
                    }
                }
                else {
                    final String u = HttpRequest.decrypt(t);
                    final ConsumeResponse consumeResp = ConsumeResponse.parse(u);
                    // A reply echoing a different orid is reported as mismatchError even if it
                    // parsed.
                    if (!consumeResp.getOrid().equals(this.params.get("orid"))) {
                        if (this.manager.consumeListener != null) {
                            this.manager.consumeListener.onError(this.manager.mismatchError());
                        }
                    }
                    else if (this.manager.consumeListener != null) {
                        this.manager.consumeListener.onSuccess(consumeResp);
                    }
                }
            }
            else if (this.manager.consumeListener != null) {
                // Empty body is treated as a failed connection.
                this.manager.consumeListener.onError(this.manager.connectionError());
            }
        }
        else {
            HttpRequest.logger.logVerbose("Connection error.");
            if (this.manager.consumeListener != null) {
                this.manager.consumeListener.onError(this.manager.connectionError());
            }
        }
    }
}
