package com.calrovio.call.dmwall.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.calrovio.call.dmwall.data.AdInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The offer downloads of the process: one at a time for each url. Tells when a downloaded app is
 * installed, and opens it then when its offer says run=1.
 */
public class DownloadManager {
	private static DownloadManager instance;

	private final Context context;
	private DownloadManagerListener listener;
	private final Set<String> queued = new HashSet<String>();
	private final Set<String> running = new HashSet<String>();
	private final Map<String, AdInfo> installing = new HashMap<String, AdInfo>();
	private BroadcastReceiver receiver;

	private DownloadManager(Context context) {
		this.context = context;
	}

	public static synchronized void init(Context context, DownloadManagerListener listener) {
		if (instance == null) {
			instance = new DownloadManager(context.getApplicationContext());
		}
		instance.listener = listener;
	}

	public static synchronized DownloadManager getInstance() {
		return instance;
	}

	public synchronized void addTask(AdInfo adInfo) {
		String url = adInfo.getTargetUrl();
		if (running.contains(url) || !queued.add(url)) {
			listener.onDownloadRepeat(adInfo);
		}
	}

	/** Whether a task may download url: it was added and isn't downloading yet. */
	synchronized boolean begin(String url) {
		if (!queued.remove(url)) {
			return false;
		}
		running.add(url);
		return true;
	}

	synchronized void finish(String url) {
		running.remove(url);
	}

	synchronized void watchInstall(AdInfo adInfo) {
		installing.put(adInfo.getPackageName(), adInfo);
		if (receiver != null) {
			return;
		}
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				String pkg = intent.getData().getSchemeSpecificPart();
				AdInfo ad;
				synchronized (DownloadManager.this) {
					ad = installing.remove(pkg);
				}
				if (ad == null) {
					return;
				}
				listener.onInstallSuccess(ad);
				Intent launch = context.getPackageManager().getLaunchIntentForPackage(pkg);
				if ("1".equals(ad.getRunAction()) && launch != null) {
					context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				}
			}
		};
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addDataScheme("package");
		context.registerReceiver(receiver, filter);
	}
}
