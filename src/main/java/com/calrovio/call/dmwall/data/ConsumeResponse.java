/*
 * Parses a points-consumption reply. The static parse builds an instance and returns it only if
 * the body parses, and null otherwise; values come from a required consume object plus a top-level
 * orid.
 */
package com.calrovio.call.dmwall.data;

import org.json.JSONObject;
import org.json.JSONTokener;

class ConsumeResponse {

    private static Logger logger = new Logger(ConsumeResponse.class.getSimpleName());

    private String point;   //积分
    private String consumed;//消耗的积分
    private String orid;
    private int status;

    /**
     * Callers must null-check the result, since any parse failure is logged inside parseBody and
     * shows up here only as null.
     */
    protected static ConsumeResponse parse(String response) {
        ConsumeResponse instance = new ConsumeResponse();
        if (instance.parseBody(response)) {
            logger.logInfo("OfferWall response is ok.");
        } else {
            instance = null;
        }
        return instance;
    }
    private boolean parseBody(String respBody) {
        boolean result = false;
        try {
            JSONObject body = new JSONObject(new JSONTokener(respBody));
            // getJSONObject throws when consume is absent, so a body without it fails to parse and
            // parse returns null.
            JSONObject consume = body.getJSONObject("consume");
            consumed = consume.optString("consumed", null);
            point = consume.optString("point", null);
            status = consume.optInt("status", 0);
            // orid is read from the body, not from consume, and falls back to the literal erroknow
            // when it is absent.
            orid = body.optString("orid", "erroknow");
            result = true;
        } catch (Exception e) {
            logger.logThrowable(e);
        }
        return result;
    }
    public final String getPoint() {
        return point;
    }
    public final String getConsumed() {
        return consumed;
    }
    public final int getStatus() {
        return status;
    }
    public final String getOrid() {
        return orid;
    }
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OConsumeResponse [");
        sb.append("point=").append(point).append(", ");
        sb.append("consumed=").append(consumed).append(", ");
        sb.append("orid=").append(orid).append(", ");
        sb.append("status=").append(status).append("]");
        return sb.toString();
    }

}
