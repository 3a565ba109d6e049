/*
 * Runnable that starts the first video of a video wall config. It records the video's id and its
 * progress-tracking map on the owning manager, switches the Activity to landscape, builds a
 * 600x300 VideoPlayer, and loads it with the trigger times the manager derives from that map.
 */
package com.calrovio.call.dmwall.data;

import android.app.Activity;

import com.calrovio.call.dmwall.ad.overlay.VideoPlayer;

final class AdLaunchTask implements Runnable {
    final String adUrl;
     final VideoWallConfig ad;
    final VideoWallManager owner; 

    AdLaunchTask(VideoWallManager owner, VideoWallConfig ad, String adUrl) {
        this.owner = owner;
        this.ad = ad;
        this.adUrl = adUrl;
    }

    @Override
    public final void run() {
        // impMin must be a decimal integer string; anything else throws NumberFormatException out
        // of run before any manager state changes.
        final int defaultTime = Integer.parseInt(ad.getFirstVideo().getImpMin());
        VideoWallManager.LOG.logDebug("The minimum time:" + defaultTime);
        owner.adId=ad.getFirstVideo().getId();
        owner.monitorUrls=ad.getFirstVideo().getImpProgressMap();
        
        ((Activity) (owner.context)).setRequestedOrientation(0);

        final VideoPlayer v = new VideoPlayer(owner.context, adUrl, 600,
                300, defaultTime,ad.getVideoJson(),owner,owner.point+owner.unitName);
        v.load(owner.parseTriggerTimes(owner.monitorUrls), owner);
    }
}
