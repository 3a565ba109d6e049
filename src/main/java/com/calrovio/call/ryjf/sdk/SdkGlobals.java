package com.calrovio.call.ryjf.sdk;

import com.calrovio.call.ryjf.sdk.widget.WallInfo;

/**
 * Values shared by the SDK's parts: the app's ids, the user key, and the wall settings that the
 * offer list reply sets.
 */
public final class SdkGlobals {

	public static String appId;
	public static String appKey;
	public static String devId;
	public static String appChannel;
	public static String imsi;
	public static String sdkKey;
	public static String coopInfo = "";

	/** How many offers may still earn points; an offer's activateLevel is compared with it. */
	public static int downloadLimit;
	/** 0: downloads of type-0 offers are reported. */
	public static int reportMode;
	public static int signInDay;
	public static int signInFlag;

	public static boolean sdkRunning;

	/** The web offer that WebActivity shows. */
	public static WallInfo wallInfo;

	private SdkGlobals() {
	}
}
