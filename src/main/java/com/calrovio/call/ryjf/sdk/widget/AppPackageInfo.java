/*
 * Plain holder for an app's name, package name, version name and version code, filled through its
 * public fields; toString prints all four for logging.
 */
package com.calrovio.call.ryjf.sdk.widget;

/**
 * 【应用程序】包信息
 */
public final class AppPackageInfo {

	// 应用程序名称
	public String appName;

	// 应用程序包名称
	public String packageName;

	// 应用程序版本名称
	public String appVersionName;

	// 应用程序版本号
	public int appVersionCode;

	/**
	 * Null strings print as "null", and packageName comes first, unlike the field order.
	 */
	@Override
	public final String toString() {

		StringBuilder builder = new StringBuilder();

		builder.append("AppPackageInfo [");
		builder.append("packageName=");
		builder.append(packageName);
		builder.append(", appName=");
		builder.append(appName);
		builder.append(", appVersionName=");
		builder.append(appVersionName);
		builder.append(", appVersionCode=");
		builder.append(appVersionCode);
		builder.append("]");

		return builder.toString();

	}

}
