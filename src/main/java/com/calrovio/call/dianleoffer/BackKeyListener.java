/*
 * Handles the Back key for DianleOfferActivity's web view: it steps back through page history
 * first, and only hands Back to the activity once there is no history left.
 */
package com.calrovio.call.dianleoffer;

import android.view.KeyEvent;
import android.view.View;

// 为 DianleOfferActivity 的引用共享数据
final class BackKeyListener implements View.OnKeyListener {
	
	final DianleOfferActivity activity;
	
	BackKeyListener(DianleOfferActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is acted on, so one press is not handled a second time on key-up.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (activity.webView.canGoBack()) {
                    	activity.webView.goBack();
                    	
                    	// 从详情页返回后回到列表页模式
                    	if (activity.adMode == 2) {
                    		activity.adMode = 1;
                    		activity.resetMode();
                    	}
                        return true;
                    } else {
                        // The activity's answer decides whether the key event counts as consumed.
                        return activity.handleBack();
                    }
            }
        }
        return false;
    }

}
