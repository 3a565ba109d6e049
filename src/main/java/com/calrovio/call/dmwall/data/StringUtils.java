package com.calrovio.call.dmwall.data;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

public class StringUtils {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** Fills a url format with the service's name, the third label of the request url's host. */
	static String formatUrl(String format) {
		return String.format(format, Uri.parse(SdkConstants.adRequestUrl).getHost().split("\\.")[2]);
	}

	static String getAppId() {
		return ConfigStore.getAppKey();
	}

	/** An intent that opens uri straight in the app that handles it, or null when no app does. */
	static Intent buildIntent(Context context, Uri uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
		if (info == null || info.activityInfo == null) {
			return null;
		}
		return intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
	}
}
