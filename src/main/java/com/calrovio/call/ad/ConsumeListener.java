/*
 * Callback for DianJinWall's consume request. It always broadcasts the spend-balance action, and
 * it adds the consumed amount as the "money" extra only when the result code is 0.
 */
package com.calrovio.call.ad;

import android.content.Intent;
import android.widget.Toast;

import com.eltaria.webservice.WebServiceListener;

final class ConsumeListener extends WebServiceListener {
	final DianJinWall owner;

	ConsumeListener(DianJinWall dianJinWall, Integer amount) {
		this.owner = dianJinWall;
		// This is the Integer that DianJinWall.consumePoints received, which for the balance flow
		// is the truncated balance from BalanceListener.
		this.amount = amount;
	}

	private final Integer amount;

	@Override
	public final void onResponse(final int callback, final Object object) {
		final Intent intent = new Intent(
				"com.calrovio.call.intent.extra.ACTION_DINANJIN_SPEND_BALANCE");

		String msg = "";

		switch (callback) {
		case 0:
			msg = "spendBalance:DIANJIN_SUCCESS: " + amount;
			intent.putExtra("money", amount);
			break;

		case 6001:
			Toast.makeText(owner.context, "", Toast.LENGTH_SHORT).show();
			break;

		case 6002:
		case 6003:
		case 6004:
		case 6005:
		case 6006:
			break;
		default:
			msg = "" + callback;
			break;

		}

		// Sent for every result code, so a receiver that needs to tell success from failure has to
		// check whether the "money" extra is present.
		owner.context.sendBroadcast(intent);
	}


}
