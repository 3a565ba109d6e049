package com.calrovio.call.ads;

/**
 * Receives the life-cycle events of an {@link ImmobView} ad.
 */
public interface LMAdListener {

	void onAdReceived(ImmobView view);

	void onFailedToReceiveAd(ImmobView view, int errorCode);

	void onPresentScreen(ImmobView view);

	void onDismissScreen(ImmobView view);

	void onLeaveApplication(ImmobView view);
}
