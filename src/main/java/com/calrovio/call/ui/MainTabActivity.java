package com.calrovio.call.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import com.calrovio.call.R;
import com.calrovio.call.utils.ActivityStack;

/**
 * The main screen: the contact, dial pad and settings tabs under a bottom bar.
 */
public class MainTabActivity extends TabActivity {
	private static final String[] UPDATE_ACTIONS = { "update_cancel", "update_begin", "update_finished", "net_off",
			"update_failed" };

	TabHost tabHost;
	private View[] tabs;
	private MainTabUpdateReceiver updateReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maintab);
		ActivityStack.getInstance().addActivity(this);
		tabHost = getTabHost();
		addTab("contact", ContactActivity.class);
		addTab("dial_key", KeyboardActivity.class);
		addTab("setting", MoreActivity.class);
		tabs = new View[] { findViewById(R.id.tab_contact), findViewById(R.id.tab_dial), findViewById(R.id.tab_setting) };
		tabs[0].setOnClickListener(new ContactTabListener(this));
		tabs[1].setOnClickListener(new DialTabListener(this));
		tabs[2].setOnClickListener(new SettingTabListener(this));
		tabs[1].performClick();

		updateReceiver = new MainTabUpdateReceiver(this);
		IntentFilter filter = new IntentFilter();
		for (String action : UPDATE_ACTIONS) {
			filter.addAction(action);
		}
		registerReceiver(updateReceiver, filter);
	}

	private void addTab(String tag, Class<?> activity) {
		tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(tag).setContent(new Intent(this, activity)));
	}

	/** Marks the bar item of tab 0 (contact), 1 (dial pad) or 2 (settings). */
	void updateTabSelection(int index) {
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setSelected(i == index);
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(updateReceiver);
		super.onDestroy();
	}
}
