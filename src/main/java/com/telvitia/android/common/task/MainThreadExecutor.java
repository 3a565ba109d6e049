package com.telvitia.android.common.task;

import android.os.Handler;
import android.os.Looper;

/** Runs tasks on the main thread. */
public final class MainThreadExecutor {
	private static final MainThreadExecutor instance = new MainThreadExecutor();

	private final Handler handler = new Handler(Looper.getMainLooper());

	public static MainThreadExecutor getInstance() {
		return instance;
	}

	public void post(Runnable task) {
		handler.post(task);
	}
}
