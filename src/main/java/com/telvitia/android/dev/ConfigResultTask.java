package com.telvitia.android.dev;

import com.telvitia.android.common.log.Logger;

// 将取值结果回调给ConfigCallBack
class ConfigResultTask implements Runnable {

	final ConfigLoader loader;
	final String result;

	ConfigResultTask(ConfigLoader cl, String result) {
		loader = cl;
		this.result = result;
	}

	public void run() {
		try {
			if (result != null) {
				loader.callback.onGetConfigSuccessful(this.loader.key, result);
			} else {
				loader.callback.onGetConfigFailed(loader.key);
			}
		} catch (Throwable e) {
			Logger.d(e);
		}
	}

}
