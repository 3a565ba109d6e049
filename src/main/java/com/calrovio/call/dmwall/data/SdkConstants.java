/*
 * Holds package-wide constants: platform, build and protocol dates, API and SDK version values,
 * request and ad type codes, message type keys, default app and SDK codes, and the server
 * endpoints. Three endpoints are format strings with one placeholder.
 */
package com.calrovio.call.dmwall.data;

public class SdkConstants {
	/**
	 * 平台代码
	 */
	public static final String platform = "android";
	/**
	 * SDK构建日期
	 */
	public static final String sdkBuildDate = "20140120";

	/**
	 * SDK版本代码
	 */
	protected static final String apiVersionCode = "20";
	static final String encodedValueOne = "njwftxr,xjtxrfw.";
	static final String encodedValueTwo = "dlh@zyjx,ayse.yx";
	protected static final String protocolDate = "20131108";
	/**
	 * 请求类型
	 */
	protected static final String requestType = "1";
	/**
	 * 广告类型
	 */
	protected static final String adType = "2";
	/**
	 * AdWallManager.handleConfig compares the server's freq max against this value and forwards
	 * only values that differ.
	 */
	protected static final int defaultFreqMax = 20;
	protected static final String msgType = "msg";
	protected static final String privateType = "prv";
	/**
	 * 日志开关
	 */
	public static final boolean logEnabled = true;
	protected static final String sdkType = "sdk";
	protected static final String sdkVersionKey = "sv";
	protected static final String sdkVersionName = "1.1.1";
	protected static final String defaultSdkCode = "010000";
	public static final String defaultAppCode = "010101";
	protected static final String defaultAppCodeAlt = "010101";
	protected static final String adRequestUrl = "http://r.ow.domob.cn/ow/android/a";
	/**
	 * Each of these takes one %s argument through String.format to form the host.
	 */
	protected static final String sdkArpUrlFormat = "http://r.ow.%s.cn/ow/sdkarp";
	protected static final String erpUrlFormat = "http://r.ow.%s.cn/ow/erp";
	protected static final String crpUrlFormat = "http://r.ow.%s.cn/ow/crp";

	protected static final String erpUrlFormatAlt = "http://r.ow.%s.cn/ow/erp";

}
