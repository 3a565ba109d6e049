package com.calrovio.call.dianleoffer;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Works for the offer wall in the background: downloads the ads' APKs, watches their installs,
 * times their use, and rewards the ones used long enough. Started with extra "app" (an ad record)
 * to download that ad.
 */
public class DianleOfferHelpService extends Service {

	/** Ads used long enough, waiting for their thank-you message. */
	static List<AdInfo> adList = Collections.synchronizedList(new LinkedList<AdInfo>());
	static List<AdInfo> downloadingAds = new CopyOnWriteArrayList<AdInfo>();

	/** Installed from the wall; their use is timed. */
	List<AdInfo> installedAds = new CopyOnWriteArrayList<AdInfo>();
	/** Downloaded, waiting to be installed. */
	List<AdInfo> pendingAds = new CopyOnWriteArrayList<AdInfo>();

	final Timer timer = new Timer();
	private ToastHandler toastHandler;
	private final Set<String> followedUp = Collections.synchronizedSet(new HashSet<String>());
	private PackageAddedReceiver packageReceiver;
	private final BroadcastReceiver wallReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().endsWith("add_open_app")) {
				watchUse(AdInfo.parse(intent.getStringExtra("app")));
			} else {
				stopDownload(intent.getIntExtra("mId", -1));
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		toastHandler = new ToastHandler(this);
		restore("pending", pendingAds);
		restore("installed", installedAds);
		followedUp.addAll(packNames(installedAds));
		packageReceiver = new PackageAddedReceiver(this);
		IntentFilter added = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		added.addDataScheme("package");
		registerReceiver(packageReceiver, added);
		IntentFilter wall = new IntentFilter(getPackageName() + "android.intent.action.add_open_app");
		wall.addAction(getPackageName() + "android.intent.action.stop_downloading_app");
		registerReceiver(wallReceiver, wall);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String app = intent == null ? null : intent.getStringExtra("app");
		if (app != null) {
			AdInfo ad = AdInfo.parse(app);
			if (ad.getPackName() != null && !packNames(downloadingAds).contains(ad.getPackName())) {
				ad.downloadTask = new DownloadTask(this, ad);
				downloadingAds.add(ad);
				saveAds();
				new Thread(new DownloadRunnable(this, ad)).start();
			}
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(packageReceiver);
		unregisterReceiver(wallReceiver);
		timer.cancel();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	static void showToast(Context context, String text) {
		ToastHandler handler = ((DianleOfferHelpService) context).toastHandler;
		Message msg = handler.obtainMessage();
		Bundle data = new Bundle();
		data.putString("toast", text);
		msg.setData(data);
		handler.sendMessage(msg);
	}

	static void createShortcut(Context context, String pkg) throws PackageManager.NameNotFoundException {
		PackageManager pm = context.getPackageManager();
		Intent launch = pm.getLaunchIntentForPackage(pkg);
		if (launch == null) {
			return;
		}
		Intent add = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		add.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
		add.putExtra(Intent.EXTRA_SHORTCUT_NAME, pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)));
		add.putExtra("duplicate", false);
		context.sendBroadcast(add);
	}

	void showMessage(String text) {
		showToast(this, text);
	}

	/** Whether the installed package is the one the wall downloaded: installed after its download began. */
	boolean matchesAd(AdInfo ad) {
		try {
			long installed = getPackageManager().getPackageInfo(ad.getPackName(), 0).firstInstallTime;
			return ad.downloadTask == null || installed >= ad.downloadTask.startTime;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Stores the ad lists; an ad newly installed gets its follow-up (shortcut, download notification
	 * cleared).
	 */
	void saveAds() {
		PrefsUtil.putString(this, "pending", toJson(pendingAds));
		PrefsUtil.putString(this, "installed", toJson(installedAds));
		for (AdInfo ad : installedAds) {
			if (followedUp.add(ad.getPackName())) {
				timer.schedule(new ShortcutTimerTask(this, ad), 1000);
			}
		}
	}

	/** Opens the installer; reminds the user to allow unknown sources where they are not. */
	void install(Intent installer) {
		startActivity(installer);
		if (Settings.Secure.getInt(getContentResolver(), "install_non_market_apps", 0) == 0) {
			timer.schedule(new ToastTimerTask(this), 2000);
		}
	}

	/** The ad's app was opened from the wall: its use is timed, and rewarded once long enough. */
	void watchUse(final AdInfo opened) {
		AdInfo known = null;
		for (AdInfo ad : installedAds) {
			if (ad.getPackName().equals(opened.getPackName())) {
				known = ad;
			}
		}
		if (known == null) {
			return;
		}
		final AdInfo ad = known;
		ad.priority = 0;
		ad.putParam("ad_starttime", String.valueOf(System.currentTimeMillis() / 1000));
		saveAds();
		// A timer of its own: a failing check ends only this watch.
		final Timer watch = new Timer();
		watch.schedule(new ForegroundCheckTask(this, ad), 0, 1000);
		watch.schedule(new TimerTask() {
			@Override
			public void run() {
				watch.cancel();
				if (ad.priority > ad.getAdActiveTime() && installedAds.remove(ad)) {
					saveAds();
					ApiClient.get(DianleOfferHelpService.this, ApiConfig.adNotifyUrl, "ad_key=" + ApiClient.encode(ad.getKey()));
					adList.add(ad);
					// RewardTask cancels the timer it is given once the list is empty.
					Timer thanks = new Timer();
					thanks.schedule(new RewardTask(DianleOfferHelpService.this, thanks), 0, 3000);
				}
			}
		}, (ad.getAdActiveTime() + 2) * 1000L);
	}

	void stopDownload(int notificationId) {
		for (AdInfo ad : downloadingAds) {
			if (ad.downloadTask.notificationId == notificationId) {
				ad.downloadTask.running = false;
			}
		}
	}

	private void restore(String key, List<AdInfo> into) {
		try {
			JSONArray array = new JSONArray(PrefsUtil.getString(this, key));
			for (int i = 0; i < array.length(); i++) {
				into.add(AdInfo.parse(array.getString(i)));
			}
		} catch (Exception e) {
			// nothing stored yet
		}
	}

	private static String toJson(List<AdInfo> ads) {
		JSONArray array = new JSONArray();
		for (AdInfo ad : ads) {
			array.put(ad.toString());
		}
		return array.toString();
	}

	private static List<String> packNames(List<AdInfo> ads) {
		List<String> names = new ArrayList<String>();
		for (AdInfo ad : ads) {
			names.add(ad.getPackName());
		}
		return names;
	}
}
