package com.telvitia.android.push;

import android.content.Context;

import org.json.JSONObject;

import com.telvitia.android.common.log.Logger;
import com.telvitia.android.common.util.JsonUtil;
import com.telvitia.android.net.PushApi;

// 线程任务 AdRequestTask
final class AdRequestTask implements Runnable {
    final Context context;

    AdRequestTask(Context context) {
      this.context = context;
    }

	public final void run() {
		String result = PushApi.requestAd(context);
		if (result != null) {
			try {
				JSONObject resp = JsonUtil.parse(result);
				DJPushManager.handleAdResponse(context, resp);
			} catch (Throwable e1) {
			}
        } else {
        	Logger.i(DJPushManager.TAG, "Telvitia request ad is failed，"
            + " please check the network connection.", new Object[0]);
        }
	}
}
