/*
 * Callback for DianJinWall's balance query. On result code 0 it truncates the Float balance to an
 * int and has the owner consume that many points. On any other code it broadcasts the
 * spend-balance action with no money extra.
 */
package com.calrovio.call.ad;

import android.content.Intent;

import com.eltaria.webservice.WebServiceListener;

final class BalanceListener extends WebServiceListener {
	BalanceListener(DianJinWall dianJinWall) {
		this.owner = dianJinWall;
	}

	final DianJinWall owner;

	@Override
	public final void onResponse(final int callback, final Object object) {
		final Float money = (Float) object;
		switch (callback) {
		case 0:
			// intValue truncates toward zero; for example, 12.9 becomes 12.
			final int balance = money.intValue();
			owner.consumePoints(Integer.valueOf(balance));
			break;
		
		default:
			final Intent intent = new Intent(
					"com.calrovio.call.intent.extra.ACTION_DINANJIN_SPEND_BALANCE");
			owner.context.sendBroadcast(intent);
			break;
		}
	}
}
