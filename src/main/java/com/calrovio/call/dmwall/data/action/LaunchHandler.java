package com.calrovio.call.dmwall.data.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calrovio.call.dmwall.data.AdInfo;
import com.calrovio.call.dmwall.data.StringUtils;

/** Opens the installed app that a launch navigation names by its pkg. */
public class LaunchHandler {
	private final Context context;
	private final Uri uri;
	private final LaunchListener listener;
	private final AdInfo adInfo;

	public LaunchHandler(Context context, Uri uri, LaunchListener listener, AdInfo adInfo) {
		this.context = context;
		this.uri = uri;
		this.listener = listener;
		this.adInfo = adInfo;
	}

	/** Does nothing when the app isn't installed. */
	public void start() {
		String pkg = uri.getQueryParameter("pkg");
		Intent intent = pkg == null ? null : context.getPackageManager().getLaunchIntentForPackage(pkg);
		if (intent == null) {
			return;
		}
		context.startActivity(intent);
		if (adInfo != null && !StringUtils.isEmpty(adInfo.getLaunchPrompt())) {
			listener.onActReport(adInfo);
		} else {
			listener.onLaSuccess(adInfo);
		}
	}
}
