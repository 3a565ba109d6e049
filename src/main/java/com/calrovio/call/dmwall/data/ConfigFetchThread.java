/*
 * Background thread that loads the locally stored config, then requests a fresh one whose result
 * goes to ConfigFetchCallback.
 */
package com.calrovio.call.dmwall.data;

import java.util.HashMap;

final class ConfigFetchThread extends Thread {

    final boolean refresh;
    final AdWallManager wall;

    ConfigFetchThread(AdWallManager manager, boolean refresh) {
        wall = manager;
        this.refresh = refresh;
    }

    @Override
    public final void run() {
        wall.loadConfig();

        HashMap p = new HashMap();
        p.put("model_v", PrefsStore.getInstance()
                .getModelVersion(wall.context));
        // orid is the current time in milliseconds as a decimal string.
        p.put("orid", String.valueOf(System.currentTimeMillis()));
        HttpRequest r = new HttpRequest(wall.context);
        r.request(new ConfigFetchCallback(this), p);
    }
}
