/*
 * Handler for RyjfWall messages that shows any non-null message object as a long toast on the
 * owner's context, whatever its what code is.
 */
package com.calrovio.call.ad;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class RyjfHandler extends Handler {

	final RyjfWall owner;

	RyjfHandler(RyjfWall ryjfWall) {
		this.owner = ryjfWall;
	}

	@Override
	public final void handleMessage(Message msg) {
		int what = msg.what;
		if (msg.obj != null) {
			Toast.makeText(owner.context, msg.obj.toString(), Toast.LENGTH_LONG).show();
		}
		super.handleMessage(msg);
	}
}
