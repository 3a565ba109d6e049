/*
 * Offer wall backed by the static DianleOffer class. The constructor initializes it and sets the
 * user id, and showWall opens the offers. queryBalance passes this object as the query listener,
 * so onPoints receives the balance and spends all of it when it is positive.
 */
package com.calrovio.call.ad;

import android.app.Activity;

import com.calrovio.call.dianleoffer.aa;
import com.calrovio.call.dianleoffer.ab;
import com.calrovio.call.dianleoffer.PointsQueryListener;
import com.calrovio.call.dianleoffer.PointsSpendListener;

/**
 * Wall of DianLe.
 * 
 *
 */

public final class DianleWall implements AdWall, aa,
		ab, PointsQueryListener, PointsSpendListener {

	public DianleWall(Activity context, String id) {
		com.calrovio.call.rdl.DianleOffer.init(context, "", "");
		com.calrovio.call.rdl.DianleOffer.setUserId(id);
		com.calrovio.call.rdl.DianleOffer.setExtraInfo("");
		com.calrovio.call.rdl.DianleOffer.setServiceName("");
	}

	@Override
	public final void showWall() {
		com.calrovio.call.rdl.DianleOffer.showOffers();
		
	}

	@Override
	public final void onPoints(final String unit, long points) {
		if (points > 0) {
			// The cast keeps only the low 32 bits of the long balance, and a zero or negative
			// balance skips the spend call entirely.
			com.calrovio.call.rdl.DianleOffer.spendPoints((int) points, this);
		}
	}

	@Override
	public final void destroy() {
		
	}
	
	@Override
	public final void queryBalance() {
		com.calrovio.call.rdl.DianleOffer.queryPoints(this);
	}
}
