/*
 * Holds the offer wall state for an OfferWallView and sends its network requests: fetching wall
 * info, submitting a name, id and email, and sending reports. The three report URLs are read from
 * PrefsStore once, at construction, so later changes to the preferences are not seen. The result
 * of fetchWallInfo reaches wallInfo through AddWallCallback, and the result of addWall goes to
 * SubmitCallback.
 */
package com.calrovio.call.dmwall.data;

import java.util.HashMap;

class WallDataBase {

    static Logger log = new Logger(WallDataBase.class
            .getSimpleName());
    AdWallManager wall;
    /**
     * Starts as an empty response, so getWallInfo returns non-null before the first fetch;
     * AddWallCallback overwrites it, possibly with null.
     */
    OfferResponse wallInfo = new OfferResponse();
    OfferWallView host;

    /**
     * These come from getArp, getErp and getCrp and are used by reportPrimary, reportSecondary and
     * reportTertiary respectively.
     */
    String urlPrimary;
    String urlSecondary;
    String urlTertiary;

    WallDataBase(OfferWallView host, AdWallManager manager) {
        this.host = host;
        this.wall = manager;
        urlPrimary = PrefsStore.getInstance().getArp(host.getContext());
        urlSecondary = PrefsStore.getInstance().getErp(host.getContext());
        urlTertiary = PrefsStore.getInstance().getCrp(host.getContext());
    }

    /**
     * Builds one report. id is sent only when non-null. rnd and vcode are added only together with
     * tr, signed over the app key, the device id and tr.
     */
    private void sendRequest(String rpUrl, String type,
            String id, String tr) {
        HashMap p = new HashMap();
        p.put("rpURL", rpUrl);
        if (id != null) {
            p.put("id", id);
        }
        p.put("type", type);
        if (tr != null) {
            SignedParams s = RequestSigner.buildSignedParams(ConfigStore.getAppKey(),
                    CommonUtil.getDeviceId(host.getContext()), tr);
            p.put("tr", tr);
            p.put("rnd", s.getRandom());
            p.put("vcode", s.getSignature());
        }

        ReportSender.send(host.getContext(), p);
    }

    public final OfferResponse getWallInfo() {
        return wallInfo;
    }

    protected final void addWall(String name, String id, String email) {
        HashMap p = new HashMap();
        p.put("name", name);
        p.put("id", id);
        p.put("email", email);
        p.put("orid", System.currentTimeMillis() + "");
        HttpRequest r = new HttpRequest(host.getContext());
        r.request(new SubmitCallback(this), p);
    }

    protected final void fetchWallInfo() {
        HashMap p = new HashMap();
        p.put("orid", System.currentTimeMillis() + "");
        HttpRequest r = new HttpRequest(host.getContext());
        r.request(new AddWallCallback(this), p);

    }

    protected final void reportTertiary(String type, String id, String tr) {
        sendRequest(urlTertiary, type, id, tr);
    }

    protected final void reportSecondary(String type, String id, String tr) {
        sendRequest(urlSecondary, type, id, tr);
    }
    
    protected final void reportPrimary(String type, String id, String tr) {
        sendRequest(urlPrimary, type, id, tr);
    }

    /**
     * A batch report always goes to the secondary URL and passes ids and trs as given, without the
     * rnd and vcode that sendRequest adds for a single tr.
     */
    protected final void reportIds(String type, String ids, String trs) {
        HashMap p = new HashMap();
        p.put("rpURL", urlSecondary);
        p.put("type", type);
        p.put("ids", ids);
        p.put("trs", trs);
        ReportSender.send(host.getContext(),
                p);

    }
}
