/*
 * Forwards download events from VideoCacheDownloader to AdSettings, mapping lifecycle events to
 * numeric cache states and passing progress and update byte counts through. Progress also tells
 * the manager's cacheVideoListener that a video is ready, gated by the manager's ready flag.
 */
package com.calrovio.call.dmwall.data;

import android.content.Context;

import com.calrovio.call.dmwall.video.AdConfig.VideoCacheDownloader.CacheListener;
import com.calrovio.call.dmwall.ad.settings.AdSettings;

final class VideoCacheListener implements CacheListener {

    final VideoCacheCallback owner;

    VideoCacheListener(VideoCacheCallback callback) {
        owner = callback;
    }

    @Override
    public final void onCacheStarted(Context context, Object tag) {
        // The states passed are 1 for started, 2 for finished, 3 for failed and 4 for cancelled.
        AdSettings.notifyCacheState(context, tag, 1);
    }

    @Override
    public final void onCacheProgress(Context context, Object tag,
            String request, long currentBytes) {
        AdSettings.notifyCacheProgress(context, tag, request, currentBytes);

        // ready is cleared before notifying. Only the first progress callback after ready is set
        // reports success, and later progress calls skip this block until ready is set again.
        if (owner.wall.ready) {
            owner.wall.ready = false;
            if (owner.wall.cacheVideoListener != null) {
                owner.wall.cacheVideoListener.onCacheVideoSucess();
            }
        }
    }

    @Override
    public final void onCacheFinished(Context context, Object tag) {
        AdSettings.notifyCacheState(context, tag, 2);
    }

    @Override
    public final void onCacheUpdate(Context context, Object tag,
            String request, long changedBytes) {
        AdSettings.notifyCacheUpdate(context, tag, request, changedBytes);
    }

    @Override
    public final void onCacheFailed(Context context, Object tag) {
        AdSettings.notifyCacheState(context, tag, 3);
    }

    @Override
    public final void onCacheCancelled(Context context, Object tag) {
        AdSettings.notifyCacheState(context, tag, 4);
    }
}
