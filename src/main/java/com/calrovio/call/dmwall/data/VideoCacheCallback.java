/*
 * Bridges AdSettings cache requests to VideoCacheDownloader. startCache starts a new downloader
 * for the request and cache directory that reports to a VideoCacheListener, and stopCache stops
 * all downloaders.
 */
package com.calrovio.call.dmwall.data;

import android.content.Context;

import com.calrovio.call.dmwall.video.AdConfig.VideoCacheDownloader;

final class VideoCacheCallback implements
        com.calrovio.call.dmwall.ad.settings.AdSettings.CacheCallback {

    final AdWallManager wall;

    VideoCacheCallback(AdWallManager util) {
        wall = util;
    }

    @Override
    public final void stopCache() {
        VideoCacheDownloader.stopAll();
    }

    @Override
    public final void startCache(Context context, Object tag, String request,
            String cacheDir) {
        (new VideoCacheDownloader(context, tag, request, cacheDir,
                new VideoCacheListener(this))).start();
    }
}
