package com.telvitia.android.dev;

public interface CheckAppUpdateCallBack {
	/**
	 * 供客户端实现
	 */
	public void onCheckAppUpdateFinish(AppUpdateInfo appUpdateInfo);
}
