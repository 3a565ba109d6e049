/*
 * Delayed task that hides the menu of the activity held by the given MenuItemSelectListener,
 * reading that listener's activity field only when it runs.
 */
package com.eltaria.other;

import com.eltaria.activity.callOfferAppActivity;

class ListenerRunnable implements Runnable {
	
	final MenuItemSelectListener listener;
	
	ListenerRunnable(MenuItemSelectListener listener){
		this.listener = listener;
	}
	
	@Override
	public void run(){
		callOfferAppActivity.hideMenuOf(this.listener.activity);
    }
}
