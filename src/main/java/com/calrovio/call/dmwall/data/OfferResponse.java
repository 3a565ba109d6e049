/*
 * Parses a decrypted offer-list reply into session fields, one flat list of OfferItem entries and
 * an optional OfferConfig. fromJson is the entry point: it records the caller's Context in a
 * static field, parses, and returns null when parsing throws, which the callbacks then report as a
 * mismatch. Items and config get a reference back to this response.
 */
package com.calrovio.call.dmwall.data;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

class OfferResponse {
    private static Logger logger;
    /**
     * Shared by all instances and overwritten by each fromJson call, so it holds the Context of
     * the most recent parse.
     */
    static Context context;
    private String originalResponse;
    private String sessionId;
    private String unitName;
    private String orid;
    private OfferConfig config;
    private ArrayList items;
    
    static {
        OfferResponse.logger = new Logger(OfferResponse.class.getSimpleName());
    }
    
    /**
     * Returns the parsed response, or null if the text is not a JSON object or a list entry is not
     * an object.
     */
    protected static OfferResponse fromJson(final String json, final Context ct) {
        OfferResponse.context = ct;
        final OfferResponse response = new OfferResponse();
        return response.parseJson(json) ? response : null;
    }
    
    private boolean parseJson(final String json) {
        try {
            final JSONTokener tokener = new JSONTokener(json);
            final JSONObject root = new JSONObject(tokener);
            // Stored only once the root object has parsed, so a failed parse never reaches here.
            this.originalResponse = json;
            // Unlike OfferItem, these use a null fallback, so getOrid returns null when the reply
            // has no "orid".
            this.sessionId = root.optString("sid", (String)null);
            this.unitName = root.optString("unit_name", (String)null);
            this.orid = root.optString("orid", (String)null);
            final JSONObject control = root.optJSONObject("control");
            final JSONArray todoList = root.optJSONArray("todo_list");
            final JSONArray signinList = root.optJSONArray("signin_list");
            final JSONArray doneList = root.optJSONArray("done_list");
            // A fresh list on each parse; a missing list key simply contributes nothing.
            this.items = new ArrayList();
            if (todoList != null) {
                for (int todoSize = todoList.length(), i = 0; i < todoSize; ++i) {
                    // getJSONObject throws if an element is not an object, which aborts the whole
                    // parse and yields null from fromJson.
                    final OfferItem result = new OfferItem(this, todoList.getJSONObject(i));
                    this.items.add(result);
                }
            }
            if (signinList != null) {
                for (int signinSize = signinList.length(), i = 0; i < signinSize; ++i) {
                    final OfferItem result = new OfferItem(this, signinList.getJSONObject(i));
                    this.items.add(result);
                }
            }
            if (doneList != null) {
                for (int doneSize = doneList.length(), i = 0; i < doneSize; ++i) {
                    final OfferItem result = new OfferItem(this, doneList.getJSONObject(i));
                    this.items.add(result);
                }
            }
            // Without a "control" object the config stays null.
            if (control != null) {
                this.config = new OfferConfig(this, control);
            }
            OfferResponse.logger.logDebugTagged("\u8fd4\u56de\u5176\u5b83\u4fe1\u606f\uff1a", "sid:" + this.sessionId + "unit_name:" + this.unitName);
            return true;
        }
        catch (Exception e) {
            OfferResponse.logger.logThrowable(e);
            return false;
        }
    }
    
    public final String getOrid() {
        return this.orid;
    }
    
    protected final String getOriginalResponse() {
        return this.originalResponse;
    }
    
    protected final ArrayList getItems() {
        return this.items;
    }
    
    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("OfferResponse [mOriginalRespStr=").append(this.originalResponse).append(", mStatus=").append(this.sessionId).append(", mRefreshInterval=").append(", mResults=").append(", mConfig=").append(this.config).append("]");
        return builder.toString();
    }
}
