package com.eltaria.listener;

/**
 * Told when the offer wall starts (1) and when it is destroyed (0).
 */
public interface OfferWallStateListener {

	void onOfferWallState(int state);
}
