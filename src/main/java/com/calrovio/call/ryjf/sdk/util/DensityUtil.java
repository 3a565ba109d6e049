package com.calrovio.call.ryjf.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.calrovio.call.ryjf.sdk.SdkGlobals;

import java.net.URLEncoder;

/**
 * Screen metrics, network state and the ids kept in the SDK's preferences.
 */
public final class DensityUtil {

	public static final String SDK_VERSION = "3.3.6";

	public static Integer screenWidth;
	public static Integer screenHeight;
	public static float density;
	public static float scaledDensity;

	private DensityUtil() {
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** The leading fields of the login form: the app's ids, the user key and the device. */
	public static String getLoginParams(Context context) {
		return "app_id=" + encode(SdkGlobals.appId) + "&app_key=" + encode(SdkGlobals.appKey)
				+ "&dev_id=" + encode(SdkGlobals.devId) + "&channel=" + encode(SdkGlobals.appChannel)
				+ "&user=" + encode(SdkGlobals.sdkKey) + "&imsi=" + encode(SdkGlobals.imsi)
				+ "&sdk_version=" + SDK_VERSION + "&os=" + Build.VERSION.SDK_INT
				+ "&model=" + encode(Build.MODEL) + "&uuid=" + encode(getUuid(context));
	}

	public static String getSid(Context context) {
		return prefs(context, "sid");
	}

	public static String getUuid(Context context) {
		return prefs(context, "uuid");
	}

	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dpToPx(Context context, int dp) {
		return dip2px(context, dp);
	}

	public static String encode(String value) {
		try {
			return value == null ? "" : URLEncoder.encode(value, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	private static String prefs(Context context, String key) {
		return context.getSharedPreferences("com.emar.escore.sdk.SharedPreferences", 0).getString(key, "");
	}
}
