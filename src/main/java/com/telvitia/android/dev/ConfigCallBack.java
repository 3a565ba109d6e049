package com.telvitia.android.dev;

public interface ConfigCallBack {
	/**
	 * 成功获取config参数时 回调
	 */
	public void onGetConfigSuccessful(String defaultValue, String value);

	/**
	 * 获取config参数失败时 回调
	 */
	public void onGetConfigFailed(String defaultValue);
}
