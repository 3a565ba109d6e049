package com.calrovio.call.dmwall.data.action;

import com.calrovio.call.dmwall.data.AdInfo;

/** Hears that a {@link LaunchHandler} opened an offer's app. */
public interface LaunchListener {
	/** The app was opened for an offer that has a launch prompt to show. */
	void onActReport(AdInfo adInfo);

	void onLaSuccess(AdInfo adInfo);
}
