package com.jallatix.android;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.VideoView;

/**
 * A VideoView that tells its VideoStateListener when playback starts (once the video is prepared,
 * so its duration is known) and when it is stopped before its end.
 */
public class JallaTixVideoView extends VideoView {
	private VideoStateListener stateListener;
	private MediaPlayer.OnPreparedListener preparedListener;
	private boolean prepared = false;

	public JallaTixVideoView(Context context) {
		super(context);
		super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				prepared = true;
				if (preparedListener != null) {
					preparedListener.onPrepared(mp);
				}
				if (isPlaying()) {
					started();
				}
			}
		});
	}

	public void setVideoStateListener(VideoStateListener listener) {
		stateListener = listener;
	}

	@Override
	public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
		preparedListener = listener;
	}

	@Override
	public void start() {
		super.start();
		if (prepared) {
			started();
		}
	}

	private void started() {
		if (stateListener != null) {
			stateListener.onPlaybackStarted();
		}
	}

	@Override
	public void stopPlayback() {
		super.stopPlayback();
		if (prepared && stateListener != null) {
			stateListener.onPlaybackEnded();
		}
		prepared = false;
	}
}
