package com.calrovio.call.ad;

import android.os.Handler;
import android.os.Message;

final class RyjfHandler extends Handler {

	final RyjfWall owner;

	RyjfHandler(RyjfWall ryjfWall) {
		this.owner = ryjfWall;
	}

	@Override
	public final void handleMessage(Message msg) {
		int what = msg.what;
		super.handleMessage(msg);
	}
}
