/*
 * Detaches the given view from its parent. The view must have a ViewGroup parent when this runs.
 */
package com.calrovio.call.dmwall.ad.overlay;

import android.view.View;
import android.view.ViewGroup;

final class ViewRemoveTask implements Runnable {
	final VideoPlayer videoView;
	final View view;

	ViewRemoveTask(VideoPlayer videoPlayer, View v) {
		videoView = videoPlayer;
		view = v;
	}

	@Override
	public final void run() {
		((ViewGroup) view.getParent()).removeView(view);
	}
}
