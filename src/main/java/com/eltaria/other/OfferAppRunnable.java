/*
 * When run, hides the offer-app menu of the activity held by its owning animation listener.
 */
package com.eltaria.other;

import com.eltaria.activity.callOfferAppActivity;

class OfferAppRunnable implements Runnable {
	final OfferAppAnimationListener owner;

	OfferAppRunnable(OfferAppAnimationListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		callOfferAppActivity.hideMenuOf(this.owner.activity);
	}
}
