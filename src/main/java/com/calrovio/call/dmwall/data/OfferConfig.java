/*
 * Reads an offer reply's "control" settings: whether appeals are enabled (default false) and
 * whether the video entrance is shown.
 */
package com.calrovio.call.dmwall.data;

import org.json.JSONObject;

final class OfferConfig {
    final OfferResponse owner;
    private boolean appealEnabled;
    private boolean videoEntrance;
    
    OfferConfig(final OfferResponse response, final JSONObject json) {
        this.owner = response;
        this.appealEnabled = json.optBoolean("appeal_enable", false);
        final int ve = json.optInt("video_entrance", 1);
        // A missing key gives 1. 0 turns the entrance off, 1 and 2 both turn it on, and any other
        // number leaves the field at its Java default of false, so 3 gives false.
        switch (ve) {
            case 0: {
                this.videoEntrance = false;
                break;
            }
            case 1: {
                this.videoEntrance = true;
                break;
            }
            case 2: {
                this.videoEntrance = true;
                break;
            }
        }
    }
}
