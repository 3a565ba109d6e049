/*
 * Handles the reply to a cache request: an error is only logged, and only when present, while a
 * success hands the response's cache array and session id to AdSettings.preloadVideos with the
 * manager's context.
 */
package com.calrovio.call.dmwall.data;

import com.calrovio.call.dmwall.ad.settings.AdSettings;

final class ReportCallback implements CacheResultListener {

    private final AdWallManager wall;

    ReportCallback(AdWallManager manager) {
        wall = manager;
    }

    @Override
    public final void onError(OErrorInfo errorInfo) {
        if (errorInfo != null) {
            AdWallManager.logger
                    .logVerbose("" + "error:" + errorInfo.toString());
        }
    }

    @Override
    public final void onSuccess(CacheResponse response) {
        AdSettings.preloadVideos(wall.context, response.getCacheArray(), "", "", "",
                response.getSessionId());
    }
}
