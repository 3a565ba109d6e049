/*
 * Activity that hosts an ImmobView offer wall filling the AdContainer layout. onCreate reads the
 * saved account username from the default shared preferences, passes it as the accountname user
 * info, and attaches the view with this activity as its listener. The view is displayed once
 * onAdReceived fires, and the activity finishes when the wall's screen is dismissed. Pause, resume
 * and destroy are forwarded to the view.
 */
package com.calrovio.call.ad;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;

import com.calrovio.call.R;
import com.calrovio.call.ads.ImmobView;
import com.calrovio.call.ads.LMAdListener;

import java.util.Hashtable;

public class LiMeiWallActivity extends Activity implements LMAdListener {

	private ImmobView wallView = null;

	private String accountName;

	private LinearLayout container = null;

	/**
	 * Static slot id that is read when the view is built in onCreate, so it must be set before
	 * this activity starts.
	 */
	public static String slotId = "";

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.immobview);
		SharedPreferences tempPrefe = PreferenceManager
				.getDefaultSharedPreferences(LiMeiWallActivity.this);
		// Falls back to an empty string when no username has been saved.
		accountName = tempPrefe.getString("account_username", "");
		container = (LinearLayout) findViewById(R.id.AdContainer);

		Hashtable<String, String> bannayParms = new Hashtable<String, String>();
		bannayParms.put("accountname", accountName);

		wallView = new ImmobView(this, slotId);
		wallView.setUserInfo(bannayParms);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		wallView.setLayoutParams(params);
		wallView.setAdListener(this);
		container.addView(wallView);
		container.setBackgroundColor(Color.WHITE);
	}

	@Override
	public void onDismissScreen(ImmobView arg0) {
		// Closing the wall's screen ends this activity, which in turn destroys the view in
		// onDestroy.
		finish();

	}

	@Override
	public void onFailedToReceiveAd(ImmobView arg0, int arg1) {

	}

	@Override
	public void onLeaveApplication(ImmobView arg0) {

	}

	@Override
	public void onPresentScreen(ImmobView arg0) {

	}

	@Override
	public void onAdReceived(ImmobView arg0) {
		if (wallView != null) {
			wallView.display();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (wallView != null) {
			wallView.destroy();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// wallView is assigned in onCreate, which always runs before onPause and onResume, so
		// these calls need no null check.
		wallView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		wallView.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();

	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
