package com.telvitia.android.net;

import android.content.Context;
import android.net.Uri;

import com.telvitia.android.common.net.HttpClient;
import com.telvitia.android.config.app.AppConfig;
import com.telvitia.android.core.meta.AppInfo;
import com.telvitia.android.push.DJPushManager;

/** Calls to the push server: an ad per poll, reports of a pushed ad's show and click, and its effect link. */
public final class PushApi {
	static final String BASE_URL = "http://push.telvitia.example/";

	private static Uri.Builder call(Context context, String path) {
		return Uri.parse(BASE_URL + path).buildUpon()
				.appendQueryParameter("appkey", AppConfig.getAppKey(context))
				.appendQueryParameter("channel", AppInfo.getChannel(context))
				.appendQueryParameter("pkg", context.getPackageName())
				.appendQueryParameter("pv", String.valueOf(DJPushManager.PROTOCOLVERSION))
				.appendQueryParameter("sv", DJPushManager.SDKVERSION);
	}

	/** The server's JSON answer, or null. */
	public static String requestAd(Context context) {
		return HttpClient.get(context, call(context, "ad").toString(), true);
	}

	/** The server's answer; empty or null when the report failed. */
	public static String reportClick(Context context, String rsd, String eParam) {
		return HttpClient.get(context, buildLink(context, "click", rsd, eParam).toString(), true);
	}

	public static String reportShow(Context context, String rsd, String eParam) {
		return HttpClient.get(context, buildLink(context, "show", rsd, eParam).toString(), true);
	}

	/** The link a pushed page opens to report an effect of the given type. */
	public static String buildEffectLink(Context context, String rsd, String eParam, int type) {
		return buildLink(context, "effect", rsd, eParam).appendQueryParameter("type", String.valueOf(type)).toString();
	}

	private static Uri.Builder buildLink(Context context, String path, String rsd, String eParam) {
		return call(context, path).appendQueryParameter("rsd", rsd).appendQueryParameter("e", eParam);
	}
}
