/*
 * Receives the offer wall config fetched by ConfigFetchThread and continues the flow chosen by the
 * thread's refresh flag: showWall when refreshing, otherwise fetchConfig.
 */
package com.calrovio.call.dmwall.data;

final class ConfigFetchCallback implements ConfigResultListener {

    private final ConfigFetchThread owner;

    ConfigFetchCallback(ConfigFetchThread configfetchthread) {
        owner = configfetchthread;
    }

    @Override
    public final void onError(OErrorInfo errorInfo) {
        if (owner.refresh) {
            owner.wall.showWall();
        } else {
            owner.wall.fetchConfig();
        }

        AdWallManager.logger
                .logDebug((new StringBuilder()).append("ConfigResponse:")
                        .append(errorInfo.toString()).toString());
    }

    @Override
    public final void onSuccess(OfferWallConfigResponse response) {
        // The config goes to handleConfig before the next step so showWall or fetchConfig can see
        // it; the error path continues without it.
        owner.wall.handleConfig(response, true);
        if (owner.refresh) {
            owner.wall.showWall();
        } else {
            owner.wall.fetchConfig();
        }
    }
}
