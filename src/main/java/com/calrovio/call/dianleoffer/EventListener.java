package com.calrovio.call.dianleoffer;

public interface EventListener {
	public void onEvent(String eventName, long eventId);
}
