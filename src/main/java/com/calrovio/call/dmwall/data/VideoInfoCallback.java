/*
 * Handles the video wall config reply. When a first video is present, it creates a
 * VideoWallManager and plays that video from a local cache address. When there is no video, or on
 * error, it shows the manager's message for the currency name. Both paths end by setting
 * videoWallEnabled to true.
 */
package com.calrovio.call.dmwall.data;

final class VideoInfoCallback implements VideoWallConfigListener {

    final AdWallManager wall;
    private final boolean refresh;

    VideoInfoCallback(AdWallManager manager, boolean refresh) {
        wall = manager;
        this.refresh = refresh;
    }

    @Override
    public final void onError(OErrorInfo errorInfo) {
        AdWallManager.logger
                .logVerbose("error:" + errorInfo.toString());
        wall.showMessage(refresh, wall.currencyName);
        wall.videoWallEnabled = true;
    }

    @Override
    public final void onSuccess(VideoWallConfig videoWallConfig) {
        Video videoInfo = videoWallConfig.getFirstVideo();
        AdWallManager.logger.logDebug((new StringBuilder())
                .append("unit name:").append(videoWallConfig.getUnitName())
                .toString());
        if (videoInfo != null) {
            AdWallManager.logger
                    .logDebug((new StringBuilder())
                            .append("video info:")
                            .append(videoInfo.toString()).toString());
            String url = videoInfo.getUrl();
            String rid = videoInfo.getRid();
            String redirectUrl = videoInfo.getRedirectUrl();
            AdWallManager.logger
                    .logDebug((new StringBuilder())
                            .append("url:").append(url).append("urlrid:")
                            .append(rid).append("urlurl:")
                            .append(redirectUrl).toString());

            String videoCache = String
                    .format("domob://cache/?rgid=%s&rid=%s", rid, rid);
            AdWallManager.logger.logVerbose(String.format("videoCache:%s", videoCache));

            // A new VideoWallManager replaces any previous wallController and uses
            // addVideoWallListener for its callbacks; url is only logged, and only rid and
            // redirectUrl go to playback.
            wall.wallController = new VideoWallManager(wall.context,
                    wall, videoWallConfig,
                    wall.addVideoWallListener);
            wall.wallController.playLocalVideo(videoCache,
                    videoWallConfig, rid, redirectUrl);
        } else {
            wall.showMessage(refresh, wall.currencyName);
        }
        // The flag is set after playback starts or the message is shown, on both branches.
        wall.videoWallEnabled = true;
    }
}
