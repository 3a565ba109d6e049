/*
 * Relays events to DianleOfferActivity: each event name is stored on it, and a value of zero also
 * sets its exit flag.
 */
package com.calrovio.call.dianleoffer;

// 为 DianleOfferActivity 的引用共享数据
final class ActivityValueSetter implements EventListener {

	final DianleOfferActivity activity;
	
	ActivityValueSetter(DianleOfferActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onEvent(String eventName, long value) {
		if (value == 0L) {
			activity.exitFlag = true;
		}
		activity.eventName = eventName;
	}
	
}
