/*
 * Timer task run on the player's impression timer that reports playback milestones from the
 * current position. It reports the minimum-impression event once and each trigger time that has
 * been reached.
 */
package com.calrovio.call.dmwall.ad.overlay;

import java.util.ArrayList;
import java.util.TimerTask;

final class ImpressionTimerTask extends TimerTask {
	final VideoPlayer videoView;
	final ArrayList triggerTimes;

	ImpressionTimerTask(VideoPlayer videoPlayer, ArrayList list) {
		videoView = videoPlayer;
		triggerTimes = list;
	}

	@Override
	public final void run() {
		if (videoView.mediaPlayer != null && videoView.displayView != null) {
			int position = videoView.getPosition();

			if (videoView.impressionMinTime > 0 && !videoView.impressionReported
					&& position >= videoView.impressionMinTime) {
				VideoPlayer.notifyImpressionMin(videoView, position);
				videoView.impressionReported = true;
			}

			// Times are taken from the front and the loop stops at the first time still ahead, so
			// the list must be sorted ascending; e.g. [5000, 10000] at position 7000 reports only
			// 5000.
			while (triggerTimes.size() > 0 && ((Long) triggerTimes.get(0)).longValue() <= position) {
				VideoPlayer.notifyTrigger(videoView, (Long) triggerTimes.get(0));
				triggerTimes.remove(0);
			}

			// The timer is cancelled once the minimum impression is reported or not configured and
			// no trigger time is left.
			if ((videoView.impressionReported || videoView.impressionMinTime <= 0) && triggerTimes.size() == 0) {
				videoView.impressionTimer.cancel();
			}
		}
	}
}
