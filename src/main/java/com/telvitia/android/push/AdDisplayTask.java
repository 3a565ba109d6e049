package com.telvitia.android.push;

import android.content.Context;

import com.telvitia.android.cache.file.FileCache;

// 线程任务 AdDisplayTask
final class AdDisplayTask implements Runnable {
	final Context context;
	final String imageUrl;

	AdDisplayTask(Context context, String imageUrl) {
		this.context = context;
		this.imageUrl = imageUrl;
	}

	public final void run() {
		FileCache.getInstance(context).cacheImage(this.imageUrl);
	}
}
