/*
 * Holds one offer entry from an offer reply. Its constructor copies each known JSON key into a
 * string field and keeps a back-reference to the owning OfferResponse.
 */
package com.calrovio.call.dmwall.data;

import org.json.JSONObject;

final class OfferItem {
    /**
     * The OfferResponse whose list this item was parsed from.
     */
    final OfferResponse owner;
    private String id;
    private String actionString;
    private String actionUrl;
    private String adTag;
    private String description;
    private String details;
    private String logo;
    private String name;
    private String openDetails;
    private String packageName;
    private String point;
    private String size;
    private String trackingParam;
    private String launchPrompt;
    private String version;
    private String screenshot;
    private String texts;
    
    /**
     * optString yields an empty string, not null, for a missing key, so each string field is
     * non-null after construction; numbers such as point or size are kept as text, so 50 becomes
     * "50".
     */
    OfferItem(final OfferResponse response, final JSONObject json) {
        this.owner = response;
        this.id = json.optString("id");
        this.actionString = json.optString("action_string");
        this.actionUrl = json.optString("action_url");
        this.adTag = json.optString("ad_tag");
        this.description = json.optString("description");
        this.details = json.optString("details");
        this.logo = json.optString("logo");
        this.name = json.optString("name");
        this.openDetails = json.optString("opendetails");
        this.packageName = json.optString("pkg");
        this.point = json.optString("point");
        this.size = json.optString("size");
        // The JSON key is "tr", stored as the tracking parameter.
        this.trackingParam = json.optString("tr");
        this.launchPrompt = json.optString("launch_prompt");
        this.version = json.optString("ver");
        this.screenshot = json.optString("screenshot");
        this.texts = json.optString("texts");
    }
    
    public final String getLaunchPrompt() {
        return this.launchPrompt;
    }
    
    protected final String getId() {
        return this.id;
    }
    
    protected final String getName() {
        return this.name;
    }
    
    protected final String getTrackingParam() {
        return this.trackingParam;
    }
}
