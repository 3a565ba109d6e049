/*
 * Parses the offer-wall config reply. The static parse returns a filled instance when the body
 * holds a config object, and null otherwise. Each field is read from that nested object with opt
 * accessors, so absent keys give defaults instead of errors. Getters expose some fields, while
 * others appear only in toString.
 */
package com.calrovio.call.dmwall.data;

import org.json.JSONObject;
import org.json.JSONTokener;

class OfferWallConfigResponse {

    private static Logger logger = new Logger(OfferWallConfigResponse.class.getSimpleName());

    /**
     * appealEnable, cacheDuration, clear, priority and locEnable have no getter and are read only
     * in toString.
     */
    private boolean appealEnable;     //是否有申述
    private String arp;
    private String cacheDuration;     //缓存周期
    private String clear;
    private String crp;
    private String erp;
    private String orid;
    private String priority;
    private String modelV;
    private String modelUrl;
    private boolean locEnable;
    private boolean freqReset;
    private int cachedMax;
    private int freqMax;
    private String impTracker;
    private String unitName;

    /**
     * An exception from malformed JSON or a missing config object is logged in parseConfig and
     * reaches callers only as a null return.
     */
    protected static OfferWallConfigResponse parse(String response) {
        OfferWallConfigResponse instance = new OfferWallConfigResponse();
        if (instance.parseConfig(response)) {
            logger.logInfo("OfferWall response is ok.");
        } else {
            instance = null;
        }
        return instance;
    }

    private boolean parseConfig(String entity) {
        boolean success = false;
        try {
            JSONObject respObj = new JSONObject(new JSONTokener(entity));
            // getJSONObject throws if config is missing, which skips every assignment below, so
            // parse never returns a partly filled instance.
            JSONObject config = respObj.getJSONObject("config");
            // 是否有申述
            appealEnable = config.optBoolean("appeal_enable");
            // optString without a fallback gives an empty string for a missing key, so these
            // String fields are empty rather than null after a successful parse.
            arp = config.optString("arp");
            // 缓存周期
            cacheDuration = config.optString("cache_duration");
            clear = config.optString("clear");
            crp = config.optString("crp");
            erp = config.optString("erp");
            orid = config.optString("orid");
            priority = config.optString("priority");
            modelV = config.optString("model_v");
            modelUrl = config.optString("model_url");
            // optBoolean without a fallback gives false, the same default that freq_reset states
            // explicitly.
            locEnable = config.optBoolean("loc_enable");
            freqReset = config.optBoolean("freq_reset",false);
            // Both limits default to 20 when the key is missing or cannot be read as an int; for
            // example, a config lacking cached_max gives getCachedMax() == 20.
            cachedMax = config.optInt("cached_max", 20);
            freqMax = config.optInt("freq_max", 20);
            impTracker = config.optString("imp_tracker");
            unitName = config.optString("unit_name");
            success = true;
        } catch (Exception e) {
        	logger.logThrowable(e);
        }
        return success;
    }

    public final boolean isFreqReset() {
        return freqReset;
    }

    public final String getImpTracker() {
        return impTracker;
    }

    public final int getCachedMax() {
        return cachedMax;
    }

    public final int getFreqMax() {
        return freqMax;
    }

    public final String getUnitName() {
        return unitName;
    }

    public final String getModelV() {
        return modelV;
    }

    public final String getModelUrl() {
        return modelUrl;
    }

    /**
     * These getters are protected, unlike the public ones above, so only the package and
     * subclasses read these values.
     */
    protected final String getArp() {
        return arp;
    }

    protected final String getCrp() {
        return crp;
    }

    protected final String getErp() {
        return erp;
    }

    protected final String getOrid() {
        return orid;
    }

    /**
     * Renders every parsed field except unit_name.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OWConfigResponse [");
        sb.append("appeal_enable=").append(appealEnable).append(", ");
        sb.append("arp=").append(arp).append(", ");
        sb.append("cache_duration=").append(cacheDuration).append(", ");
        sb.append("clear=").append(clear).append(", ");
        sb.append("crp=").append(crp).append(", ");
        sb.append("erp=").append(erp).append(", ");
        sb.append("orid=").append(orid).append(", ");
        sb.append("priority=").append(priority).append(", ");
        sb.append("loc_enable=").append(locEnable).append(", ");
        sb.append("freq_reset=").append(freqReset).append(", ");
        sb.append("imp_tracker=").append(impTracker).append(", ");
        sb.append("cached_max=").append(cachedMax).append(", ");
        sb.append("freq_max=").append(freqMax).append(", ");
        sb.append("model_v=").append(modelV).append(", ");
        sb.append("model_url=").append(modelUrl).append("]");
        return sb.toString();
    }
}
