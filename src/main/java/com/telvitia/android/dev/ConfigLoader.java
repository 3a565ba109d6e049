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

	String key;

	ConfigCallBack callback;

	public ConfigLoader(Context context, ConfigCallBack callBack, String key) {

		appContext = context.getApplicationContext();

		key = StringUtil.normalize(key);

		if (callBack == null || appContext == null || key == null) {
			throw new NullPointerException();
		}
		callback = callBack;
		this.key = key;
	}

	public void run() {
		super.run();
		try {
			String result = OnlineParams.getOnlineParam(appContext,
					this.key, null);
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
