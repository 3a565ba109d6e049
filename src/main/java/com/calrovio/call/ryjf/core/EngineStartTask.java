package com.calrovio.call.ryjf.core;

import android.content.Context;

import com.calrovio.call.ryjf.sdk.widget.OnWallActionListener;

final class EngineStartTask implements Runnable {
	private final Context context;
	private final OnWallActionListener listener;

	EngineStartTask(Context context1, OnWallActionListener onwallactionlistener) {
		context = context1;
		listener = onwallactionlistener;
	}

	@Override
	public final void run() {
		
		try {
			SdkEngine.getInstance().startReceiver(context, listener);
			SdkEngine.getInstance().runInitLoop();
		} catch (Exception e){
			e.fillInStackTrace();
		}
	}
}
