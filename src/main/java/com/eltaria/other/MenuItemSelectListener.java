/*
 * Handles menu picks for the activity it wraps, acting only when that activity's menu is showing
 * and the pick is in group 0. Position 0 opens the market screen and position 1 the download
 * manager, each given the activity's style ordinal. The menu is then hidden half a second later
 * through ListenerRunnable.
 */
package com.eltaria.other;

import android.content.Intent;
import android.os.Handler;

import com.eltaria.activity.callDownloadManagerActivity;
import com.eltaria.activity.callMarketActivity;
import com.eltaria.activity.callOfferAppActivity;
import com.eltaria.ui.widget.MenuView;

public class MenuItemSelectListener implements MenuView.OnMenuItemSelectedListener{

	final callOfferAppActivity activity;
	
	public MenuItemSelectListener(final callOfferAppActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onMenuItemSelected(final int groupId, int postion) {
		if (callOfferAppActivity.isMenuShown(this.activity) && groupId == 0){
			switch (postion){
				case 0:
				    Intent i = new Intent(this.activity , callMarketActivity.class);
				    // The style enum travels as its ordinal int, so reordering that enum changes
				    // the value receivers get.
				    i.putExtra("style", callOfferAppActivity.getStyle(this.activity).ordinal());
				    activity.startActivity(i);
				    break;
				case 1:
					Intent downIntent = new Intent(this.activity , callDownloadManagerActivity.class);
					downIntent.putExtra("style", callOfferAppActivity.getStyle(this.activity).ordinal());
					downIntent.putExtra("oriention", callOfferAppActivity.getOrientation(this.activity));
					activity.startActivity(downIntent);
				    break;
			}
			// Every group-0 pick schedules the hide, including positions with no case. new
			// Handler() binds to the calling thread's looper, so this must run on a looper thread
			// such as the UI thread.
			final Handler handle = new Handler();
	        handle.postDelayed(new ListenerRunnable(this), 500);
		}
    }

}
