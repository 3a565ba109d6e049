/*
 * Offer wall backed by DianJinPlatform that chains activation, balance and spending together. The
 * constructor initializes the platform and hides its float view. showWall registers this object as
 * the activation listener before it opens the wall. An activation result of 7 triggers
 * queryBalance, and BalanceListener then calls consumePoints, whose ConsumeListener broadcasts the
 * outcome.
 */
package com.calrovio.call.ad;

import android.content.Context;

import com.eltaria.DianJinPlatform;
import com.eltaria.listener.AppActivatedListener;

public final class DianJinWall implements AppActivatedListener, AdWall {
	/**
	 * Package-visible so that BalanceListener and ConsumeListener can send broadcasts and toasts
	 * through it.
	 */
	Context context;

	public DianJinWall(Context context) {
		this.context = context;
		DianJinPlatform.initialize(context, 38352, "");
		DianJinPlatform.hideDianJinFloatView(context);

	}

	@Override
	public final void onAppActivatedResponse(final int arg0, final Float arg1) {
		switch (arg0) {
		case 7:
			queryBalance();
			
			break;

		default:
			break;
		}
	}

	@Override
	public final void showWall() {
		DianJinPlatform.setAppActivatedListener(this);
		DianJinPlatform.showOfferWall(context,
				DianJinPlatform.Oriention.SENSOR,
				DianJinPlatform.OfferWallStyle.ORANGE);
	}

	public final void consumePoints(final Integer amount) {
		DianJinPlatform.consume(context, amount.intValue(),
				new ConsumeListener(this, amount));
	}

	@Override
	public final void destroy() {
		DianJinPlatform.destroy();
	}

	@Override
	public final void queryBalance() {
		DianJinPlatform.getBalance(context, new BalanceListener(this));
		
	}

}
