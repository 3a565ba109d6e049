/*
 * Listens to the menu animation of callOfferAppActivity: the start marks the menu as animating,
 * and the end posts OfferAppRunnable 50 ms later to hide the menu.
 */
package com.eltaria.other;

import android.os.Handler;
import android.view.animation.Animation;

import com.eltaria.activity.callOfferAppActivity;

public class OfferAppAnimationListener implements Animation.AnimationListener {
	final callOfferAppActivity activity;

	public OfferAppAnimationListener(callOfferAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// new Handler() binds to the looper of the thread that delivers animation callbacks, so
		// the hide runs on that thread.
		new Handler().postDelayed(new OfferAppRunnable(this), 50L);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		callOfferAppActivity.setMenuAnimating(this.activity, true);
	}
}
