package com.eltaria.other;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The analytics' own thread: its handler runs SessionAgent.handleMessage, and its storage holds the
 * records until a flush sends them.
 */
public class MessageHub {
	private static Handler handler;
	private static final EventTracker storage = new EventTracker();

	public static synchronized Handler getHandler() {
		if (handler == null) {
			HandlerThread thread = new HandlerThread("SessionAgent");
			thread.start();
			handler = new MessageHandler(thread.getLooper());
		}
		return handler;
	}

	public static EventTracker getStorage() {
		return storage;
	}
}
