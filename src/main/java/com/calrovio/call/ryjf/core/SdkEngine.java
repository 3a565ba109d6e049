package com.calrovio.call.ryjf.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calrovio.call.ryjf.sdk.util.AppListUtil;
import com.calrovio.call.ryjf.sdk.widget.OnWallActionListener;
import com.calrovio.call.ryjf.sdk.widget.UiStrings;

import java.util.List;

public final class SdkEngine {
	private static SdkEngine instance = null;
	private Context context;
	private OnWallActionListener listener = null;
	public BroadcastReceiver packageReceiver = new PackageReceiver(this);
	private volatile boolean running;
	private static boolean receiverRegistered = false;

	private SdkEngine() {
	}

	public static SdkEngine getInstance() {
		if (instance == null)
			instance = new SdkEngine();
		return instance;
	}

	public final void startReceiver(Context context2,
			OnWallActionListener onwallactionlistener) {
		try {
			context = context2;
			listener = onwallactionlistener;
			if (!receiverRegistered) {
				IntentFilter intentfilter = new IntentFilter();
				intentfilter.addAction("android.intent.action.PACKAGE_ADDED");
				intentfilter.addDataScheme("package");
				context2.getApplicationContext().registerReceiver(
						packageReceiver, intentfilter);
				receiverRegistered = true;
			}
		} catch (Exception exception) {
			String s1 = "initRecevier: " + exception;
		}

	}

	public final void runInitLoop() {
		int attempts = 1;
		running = true;
		while (running) {
			SdkInitializer initializer = SdkInitializer.getInstance();
			initializer.setListener(listener);
			try {
				if (!initializer.initialize(context)) {
					if (--attempts > 0) {
						Thread.sleep(1000L);
						continue;
					}
					running = false;
					if (listener != null)
						listener.onWallEvent(0, 404, UiStrings.loginFailedText);
					continue;
				}
				List list;
				String string;
				running = false;
				list = AppListUtil.loadAppList(context);
				string = AppListUtil.toSoftListString(list);
				if (string != null)
					SdkInitializer.uploadSoftList(context, list, string);
			} catch (Exception ex) {
				String s2 = (new StringBuilder("initInitalize: ")).append(ex).toString();
			}
		}

	}

	public final void stop() {
		try {
			instance = null;
			running = false;
		} catch (Exception exception) {
			String s1 = (new StringBuilder("stopEngine: ")).append(exception
					.getMessage()).toString();
		}
	}

	public final boolean isCmwapNetwork() {
		if (context != null) {
			ConnectivityManager connectivitymanager = (ConnectivityManager) context
					.getSystemService("connectivity");
			NetworkInfo networkinfo2 = connectivitymanager
					.getActiveNetworkInfo();
			if (networkinfo2 != null) {
				String s1 = networkinfo2.getTypeName();
				if (s1.equalsIgnoreCase("MOBILE")) {
					String s2 = networkinfo2.getExtraInfo();
					boolean flag;
					if (s2.contains("cmwap") || s2.contains("CMWAP"))
						flag = true;
					else
						flag = false;
					return flag;
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
}
