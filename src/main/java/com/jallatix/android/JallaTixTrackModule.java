package com.jallatix.android;

import android.os.Bundle;

/** Sends tracking events (2009 video playback, 2012 app download) to the ad server, off the main thread. */
public final class JallaTixTrackModule {
	static final String TRACK_URL = "http://ad.jallatix.example/track";

	private static final JallaTixTrackModule instance = new JallaTixTrackModule();

	public static JallaTixTrackModule getInstance() {
		return instance;
	}

	public void pushJallaTixAction(int actionId, JallaTixAction action) {
		Bundle form = new Bundle(action.params);
		form.putString("action", String.valueOf(actionId));
		JallaTixRunnable.submit(new JallaTixEntryServiceRunnble(new JallaTixMessage(TRACK_URL, form)));
	}
}
