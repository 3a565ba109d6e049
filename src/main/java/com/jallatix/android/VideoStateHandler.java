/*
 * Turns the video view's state callbacks into tracking events, reporting "1" for a start and "2"
 * for an end through videoTrack.
 */
package com.jallatix.android;

final class VideoStateHandler implements VideoStateListener {
    final JallaTixActivityContent activity;

    VideoStateHandler(JallaTixActivityContent jallaTixActivityContent) {
        activity=jallaTixActivityContent;
    }

    @Override
    public void onPlaybackStarted() {
        // a restart caused by a configuration change is not tracked
        if(JallaTixActivityContent.ConfigurationChange) {
            // Clearing the static flag here means only the first start after a configuration
            // change goes unreported.
            JallaTixActivityContent.ConfigurationChange = false;
            return;
        }
        activity.videoTrack("1");
    }

    @Override
    public void onPlaybackEnded() {
        activity.videoTrack("2");
    }
}
