/*
 * Timer task that asks the owner's handler to hide the floating view (121) when the app is not in
 * the foreground, the screen is locked or the owner is not visible, and to show it (120)
 * otherwise.
 */
package com.eltaria.other;

import java.util.TimerTask;

/**
 * 轮询;
 *
 */
class PollTask extends TimerTask {

	final CacheKey owner;

	PollTask(CacheKey offerdata) {
		owner = offerdata;
	}

	@Override
	public void run() {
		if(!owner.isAppInForeground(owner.context) || owner.isKeyguardLocked(owner.context) || !owner.visible) {
			// When handler is null, the checks still run but no message is sent.
			if(owner.handler != null) {
				owner.handler.obtainMessage(121).sendToTarget();
			}
			return;
		}
		if(owner.handler != null) {
			owner.handler.obtainMessage(120).sendToTarget();
		}
	}
	
}
