package com.calrovio.call.ryjf.scorewall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calrovio.call.ryjf.sdk.download.ScoreReporter;
import com.calrovio.call.ryjf.sdk.widget.OnWallActionListener;

/**
 * The score wall: a(context) then a(listener) opens the offer list; the points earned by
 * installing an offer go to the listener.
 */
public final class a {

	private static a instance;

	private Context context;

	private a() {
	}

	public static a a(Context context) {
		if (instance == null) {
			instance = new a();
		}
		instance.context = context.getApplicationContext();
		return instance;
	}

	public void a(OnWallActionListener listener) {
		ScoreReporter.getInstance().setListener(listener);
		Intent intent = new Intent(context, ScoreWallActivity.class);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
