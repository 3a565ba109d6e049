package com.calrovio.call.ads;

import android.widget.VideoView;

import com.calrovio.call.lm.util.LMActionHandler;

/**
 * Reports the full-screen video's elapsed seconds to its controller while it plays.
 */
public final class VideoSeekThread extends Thread {
	private final LMActionHandler player;

	public VideoSeekThread(LMActionHandler player) {
		this.player = player;
		setDaemon(true);
	}

	@Override
	public void run() {
		VideoView video = LMActionHandler.getVideoView(player);
		try {
			do {
				Thread.sleep(1000);
				LMActionHandler.getVideoController(player).obtainMessage(1, video.getCurrentPosition() / 1000, 0).sendToTarget();
			} while (video.isPlaying() && !player.isFinishing());
		} catch (InterruptedException e) {
			LogUtil.error(e);
		}
	}
}
