package com.calrovio.call.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrovio.call.R;

/**
 * Opened from the download notification of UpdateService: version, size and progress of the
 * download, which the cancel button stops through the update_cancel broadcast.
 */
public class UpdateControlActivity extends Activity implements View.OnClickListener {

	ProgressBar progressBar;

	private BroadcastReceiver rateReceiver = new UpdateRateReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_control);
		Intent intent = getIntent();
		int size = intent.getIntExtra("update_control_size", 0);
		((TextView) findViewById(R.id.update_control_version)).setText(getString(R.string.update_version,
				intent.getStringExtra("update_control_version")));
		((TextView) findViewById(R.id.update_control_size)).setText(getString(R.string.update_size, size / 1024));
		progressBar = (ProgressBar) findViewById(R.id.update_control_progress);
		progressBar.setMax(size);
		progressBar.setProgress(intent.getIntExtra("update_control_rate", 0));
		findViewById(R.id.update_control_cancel).setOnClickListener(this);
		registerReceiver(rateReceiver, new IntentFilter("update_progress"));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(rateReceiver);
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		sendBroadcast(new Intent("update_cancel"));
		finish();
	}
}
