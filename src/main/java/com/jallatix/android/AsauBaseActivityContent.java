package com.jallatix.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

/**
 * The body of a screen run by a host activity (JallaTixAdActivity), which forwards its callbacks
 * here after its own. The callbacks do the activity's default work.
 */
abstract class AsauBaseActivityContent {
	JallaTixAdActivity host;

	AsauBaseActivityContent(Bundle savedInstanceState) {
	}

	Activity getActivity() {
		return host;
	}

	Window getWindow() {
		return host.getWindow();
	}

	Intent getIntent() {
		return host.getIntent();
	}

	void setRequestedOrientation(int orientation) {
		host.setRequestedOrientation(orientation);
	}

	void setContentView(View view) {
		host.setContentView(view);
	}

	void registerForContextMenu(View view) {
		host.registerForContextMenu(view);
	}

	void finish() {
		host.finish();
	}

	protected void onCreate(Bundle savedInstanceState) {
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}

	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
	}

	protected Dialog onCreateDialog(int id) {
		return null;
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	protected void onDestroy() {
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return host.defaultKeyDown(keyCode, event);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		return false;
	}

	protected void onPause() {
	}

	protected void onResume() {
	}

	protected void onSaveInstanceState(Bundle outState) {
	}
}
