/*
 * Parses a decrypted points-query reply into the current point total, the consumed amount and the
 * echoed orid. fromJson returns null when parsing fails, and PointsQueryCallback reports that as a
 * mismatch.
 */
package com.calrovio.call.dmwall.data;

import org.json.JSONObject;
import org.json.JSONTokener;

class PointsCheckResponse {
    private static Logger logger;
    private String point;
    private String consumed;
    private String orid;
    
    static {
        PointsCheckResponse.logger = new Logger(PointsCheckResponse.class.getSimpleName());
    }
    
    /**
     * Returns null, after logging, when the text is not valid JSON or lacks the required object.
     */
    protected static PointsCheckResponse fromJson(final String json) {
        final PointsCheckResponse response = new PointsCheckResponse();
        if (response.parseJson(json)) {
            PointsCheckResponse.logger.logInfo("OfferWall response is ok.");
            return response;
        }
        return null;
    }
    
    private boolean parseJson(final String json) {
        try {
            final JSONTokener tokener = new JSONTokener(json);
            final JSONObject root = new JSONObject(tokener);
            // getJSONObject makes "point_changed" required: if it is absent the parse throws and
            // fails, whereas the inner fields fall back to null.
            final JSONObject pointChanged = root.getJSONObject("point_changed");
            this.consumed = pointChanged.optString("consumed", (String)null);
            this.point = pointChanged.optString("point", (String)null);
            // A missing orid gives the fixed fallback string, not null, so the callback's equals
            // check on getOrid does not meet a null.
            this.orid = root.optString("orid", "erroknow");
            return true;
        }
        catch (Exception e) {
            PointsCheckResponse.logger.logThrowable(e);
            return false;
        }
    }
    
    public final String getPoint() {
        return this.point;
    }
    
    public final String getConsumed() {
        return this.consumed;
    }
    
    public final String getOrid() {
        return this.orid;
    }
    
    @Override
    public String toString() {
        return "OPointsCheckResponse [point=" + this.point + ", consumed=" + this.consumed + ", orid=" + this.orid + "]";
    }
}
