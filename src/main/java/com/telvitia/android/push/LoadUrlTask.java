package com.telvitia.android.push;

import android.content.Context;

// 线程任务 LoadUrlTask
final class LoadUrlTask implements Runnable {
	final Context context;
	final String url;

	LoadUrlTask(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	public final void run() {
		new WebLoader(context, url,null);
	}
}
