/*
 * Handles the reply to a points-balance query and reports to the HttpRequest's
 * pointsCheckListener. A null reply or empty body gives connectionError. A body containing "error"
 * is parsed raw as OErrorInfo. Otherwise it is decrypted and parsed by
 * PointsCheckResponse.fromJson, and the result is accepted only if non-null and its orid equals
 * the request's "orid".
 */
package com.calrovio.call.dmwall.data;

import java.util.HashMap;

final class PointsQueryCallback implements ResponseCallback
{
    final HttpRequest manager;
    /**
     * Parameters sent with the query; "orid" is the value the reply must echo.
     */
    final HashMap params;
    
    PointsQueryCallback(final HttpRequest response, final HashMap params) {
        this.manager = response;
        this.params = params;
    }
    
    @Override
    public final void onConnectionFinished(final HttpResponse response) {
        if (response != null) {
            final String t = response.getBody();
        
            HttpRequest.logger.logDebug("\u79ef\u5206\u67e5\u8be2\u7ed3\u679c: " + t);
            if (t != null && t.length() != 0) {
                // The check runs before decryption, on the raw body text.
                if (t.contains("error")) {
                    final OErrorInfo e = OErrorInfo.getInstance(t);
                    if (this.manager.pointsCheckListener != null) {
                        this.manager.pointsCheckListener.onError(e);
                    }
                }
                else {
                    final String u = HttpRequest.decrypt(t);
                    final PointsCheckResponse pointsResp = PointsCheckResponse.fromJson(u);
                    // A failed parse (null) and an orid that differs from the one sent both go to
                    // onError as mismatchError; a reply with orid "x" to a query sent with "y" is
                    // rejected.
                    if (pointsResp == null || !pointsResp.getOrid().equals(this.params.get("orid"))) {
                        if (this.manager.pointsCheckListener != null) {
                            this.manager.pointsCheckListener.onError(this.manager.mismatchError());
                        }
                    }
                    else if (this.manager.pointsCheckListener != null) {
                        this.manager.pointsCheckListener.onSuccess(pointsResp);
                    }
                }
            }
            else if (this.manager.pointsCheckListener != null) {
                // Empty body counts as a failed connection.
                this.manager.pointsCheckListener.onError(this.manager.connectionError());
            }
        }
        else {
            HttpRequest.logger.logVerbose("Connection error.");
            if (this.manager.pointsCheckListener != null) {
                this.manager.pointsCheckListener.onError(this.manager.connectionError());
            }
        }
    }
}
