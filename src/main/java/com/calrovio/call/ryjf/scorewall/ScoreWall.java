package com.calrovio.call.ryjf.scorewall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calrovio.call.ryjf.sdk.download.ScoreReporter;
import com.calrovio.call.ryjf.sdk.widget.OnWallActionListener;

/**
 * The score wall: getInstance(context) then show(listener) opens the offer list; the points earned by
 * installing an offer go to the listener.
 */
public final class ScoreWall {

	private static ScoreWall instance;

	private Context context;

	private ScoreWall() {
	}

	public static ScoreWall getInstance(Context context) {
		if (instance == null) {
			instance = new ScoreWall();
		}
		instance.context = context.getApplicationContext();
		return instance;
	}

	public void show(OnWallActionListener listener) {
		ScoreReporter.getInstance().setListener(listener);
		Intent intent = new Intent(context, ScoreWallActivity.class);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
