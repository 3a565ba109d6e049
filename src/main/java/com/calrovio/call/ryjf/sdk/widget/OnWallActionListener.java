package com.calrovio.call.ryjf.sdk.widget;

/**
 * 接收广告墙事件的接口定义
 */
public interface OnWallActionListener {

	
	/**
	 * 广告墙事件回调
	 * @param eventId 事件id
	 * @param resultCode 结果码
	 * @param appName 应用名称
	 */
	void onWallEvent(int eventId, int resultCode, String appName);
	
	/**
	 * 带事件子id的广告墙事件回调
	 * @param eventId 事件id
	 * @param subEventId 事件子id
	 * @param resultCode 结果码
	 * @param appName 应用名称
	 */
	public void onWallEventDetailed(int eventId, int subEventId, int resultCode, String appName);

}
