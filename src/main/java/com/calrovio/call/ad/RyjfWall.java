/*
 * Offer wall backed by SdkEntry and ScoreWall. The constructor initializes the SDK with this
 * object as its listener and sets the key, and showWall opens the score wall. The two wall-event
 * callbacks turn their arguments into text messages posted to a RyjfHandler, which shows them as
 * toasts. queryBalance does nothing, and destroy releases the SDK.
 */
package com.calrovio.call.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.calrovio.call.ryjf.sdk.SdkEntry;
import com.calrovio.call.ryjf.sdk.widget.OnWallActionListener;

/**
 * Wall of Ryjf.
 *
 */

final public class RyjfWall implements
	AdWall, OnWallActionListener {

	Context context;

	private final int updateWhat = 1001;

	private final int failWhat = 1002;

	/**
	 * Created by a field initializer during construction, so the handler binds to the constructing
	 * thread's looper and callbacks arriving from other threads show their toasts there.
	 */
	public Handler handler = new RyjfHandler(this);

	public RyjfWall(Context context, String key) {
		this.context = context;
		String keyLog = "" + key;
		
		SdkEntry.init(this.context, this);
		SdkEntry.setSdkKey(key);
		SdkEntry.init(context, null).start("YOUR_APP_ID", "", "YOUR_CHANNEL_ID", "sdk 3.3.6");
	}

	@Override
	public final void showWall() {
		com.calrovio.call.ryjf.scorewall.ScoreWall.getInstance(context).show(this);
	}

	@Override
	public final void onWallEventDetailed(final int callback, final int arg2,
			final int arg3, final String arg4) {
		final Message msg = new Message();
		msg.what = updateWhat;
		msg.arg1 = callback;
		// Builds text such as "[updateScoreSuccess]: 5/10/x" from the three trailing arguments,
		// and RyjfHandler shows it.
		msg.obj = "[updateScoreSuccess]: " + arg2 + "/" + arg3 + "/" + arg4;
		handler.sendMessage(msg);
	}

	@Override
	public final void onWallEvent(final int callback, final int arg2,
			final String arg3) {
		final Message msg = new Message();
		msg.what = failWhat;
		msg.arg1 = callback;
		msg.obj = "[updateScoreFailed]: " + arg2 + "/" + arg3;
		handler.sendMessage(msg);

	}
	
	@Override
	public final void queryBalance() {
		
	}

	@Override
	public final void destroy() {
		SdkEntry.init(context, this);
		SdkEntry.release();
	}
}
