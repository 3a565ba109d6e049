package com.jallatix.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

/** The full-screen ad page: hosts a JallaTixActivityContent and forwards every callback to it. */
public final class JallaTixAdActivity extends Activity {
	private JallaTixActivityContent content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		content = new JallaTixActivityContent(savedInstanceState);
		content.host = this;
		content.onCreate(savedInstanceState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		content.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		content.onCreateContextMenu(menu, v, menuInfo);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		return content.onCreateDialog(id);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return content.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		content.onDestroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return content.onKeyDown(keyCode, event);
	}

	boolean defaultKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return content.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
		content.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		content.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		content.onSaveInstanceState(outState);
	}
}
