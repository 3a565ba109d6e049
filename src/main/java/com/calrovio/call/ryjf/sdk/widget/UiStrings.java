package com.calrovio.call.ryjf.sdk.widget;

/**
 * 界面静态文本
 */
public final class UiStrings {

	/**
	 * 【SDK登录失败】文本
	 */
	public static String loginFailedText = "SDK登录失败!";
 
	/**
	 * 【加载中】文本
	 */
	public static String loadingText = "加载中...";
	
	/**
	 * "网络超时或异常时"的提示文本
	 */
	public static String networkTimeoutText = "网络超时或异常!";
	
	/**
	 * "存储空间已满时"的提示文本
	 */
	public static String storageFullText = "存储空间已满!";
	
	/**
	 * 　【准备下载】文本
	 */
	public static String preparingDownloadText = "准备下载, 请稍候...";

	/**
	 * 【正在下载】文本
	 */
	public static String downloadingText = "正在下载...";

	/**
	 * 【下载完成】文本
	 */
	public static String downloadCompleteText = "下载完成!";

	/**
	 * 【资源包信息不完整】文本
	 */
	public static String resourceIncompleteText = "资源包信息不完整!";
	
	/**
	 * 【正在下载, 当前已下载】文本
	 */
	public static String downloadingProgressText = "正在下载, 当前已下载";
	
	/**
	 * 【空格】文本
	 */
	public static String spaceText = " ";
	
	/**
	 * 【返回】文本
	 */
	public static String backText = "返 回";
	
	/**
	 * 【下一个】文本
	 */
	public static String nextText = "下一个>";
	
	/**
	 * 【免费下载】文本
	 */
	public static String freeDownloadText = "免费下载";
	
	/**
	 * 【免费下载】文本
	 */
	public static String freeDownloadAltText = "免费下载";
	
	/**
	 * 【打开】文本
	 */
	public static String openText = "打开";
	
	/**
	 * 【已激活】文本
	 */
	public static String activatedText = "已激活";
	
	/**
	 * 【立即下载】文本
	 */
	public static String downloadNowText = "立即下载";
	
	/**
	 * 【立即打开】文本
	 */
	public static String openNowText = "立即打开";
	
	/**
	 * 【已经激活】文本
	 */
	public static String alreadyActivatedText = "已经激活";
	
	/**
	 * 【安全认证】文本
	 */
	public static String securityAuthText = "安全认证";
	
	/**
	 * 【下载此应用的用户还下载了】文本
	 */
	public static String otherDownloadersText = "下载此应用的用户还下载了：";

}
