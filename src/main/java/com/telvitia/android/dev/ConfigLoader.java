package com.telvitia.android.dev;

import android.content.Context;

import com.telvitia.android.cache.kv.OnlineParams;
import com.telvitia.android.common.log.Logger;
import com.telvitia.android.common.task.MainThreadExecutor;
import com.telvitia.android.common.util.StringUtil;

/**
 * 取key值的类<br/>
 * 调用方式
 * <p>
 * {@code new ConfigLoader(context, callback, keyName).start();}
 * </p>
 * 其中context参数必须非空
 */
public class ConfigLoader extends Thread {
	private Context appContext;

	String url;

	ConfigCallBack callback;

	public ConfigLoader(Context context, ConfigCallBack callBack, String url) {

		appContext = context.getApplicationContext();

		url = StringUtil.normalize(url);

		if (callBack == null || appContext == null || url == null) {
			throw new NullPointerException();
		}
		callback = callBack;
		this.url = url;
	}

	public void run() {
		super.run();
		try {
			String result = OnlineParams.getOnlineParam(appContext,
					this.url, null);
			notifyResult(result);
		} catch (Throwable e) {
			Logger.d(e);
		}
	}

	private void notifyResult(String result) {
		try {
			MainThreadExecutor.getInstance().post(new ConfigResultTask(this, result));
		} catch (Throwable e) {
			Logger.d(e);
		}
	}
}
