/*
 * Process-wide APK download manager built on the plugin DownloadManager. createInstance must run
 * before getInstance returns anything. The constructor wires a listener that installs finished or
 * clicked downloads when the file reads as an APK, plus a receiver for newly installed packages.
 * Event codes are reported through JallaTixTrackModule using ad data that JallaTixAdStore holds
 * for the package. destroy unregisters the receiver, releases the plugin and clears the singleton,
 * so a later createInstance builds a fresh one.
 */
package com.jallatix.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;

import org.json.JSONObject;

import com.jallefen.sdk.dlplugin.DownloadListener2;
import com.jallefen.sdk.dlplugin.DownloadManager;
import com.jallefen.sdk.dlplugin.DownloadTask2;

public final class JallaTixDownloadManager {
	public static final String SERVICE_NAME = "JallaTixDownloadManager";

	/**
	 * Set by createInstance and cleared by destroy, so getInstance returns null outside that
	 * window.
	 */
	private static JallaTixDownloadManager instance;

	/**
	 * Returns any existing instance unchanged, so the context passed to later calls is ignored
	 * until destroy clears the singleton.
	 */
	public static JallaTixDownloadManager createInstance(Context context) {
		if (instance == null) {
			instance = new JallaTixDownloadManager(context);
		}
		return instance;
	}

	public static JallaTixDownloadManager getInstance() {
		return instance;
	}

	public final void destroy() {
		// The try absorbs the exception Context throws when asked to unregister a receiver that is
		// no longer registered.
		if (appContext != null && packageReceiver != null) {
			try {
				appContext.unregisterReceiver(packageReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		DownloadManager.getInstance(appContext).release();
		instance = null;
	}

	DownloadManager downloader;
	private BroadcastReceiver packageReceiver = null;

	private Context appContext = null;

	/**
	 * Sends one tracking action for a package and an event code. It returns without effect when
	 * either value is null or empty, or when JallaTixAdStore has no ad info for the package; the
	 * truncatePackageName flag is passed straight to that lookup. A missing key in the stored JSON
	 * makes getString throw, and the catch drops the event.
	 */
	final void reportEvent(String packageName, String event, boolean truncatePackageName) {
		String logString = "";
		logString += "" + packageName + ",eventType:" + event;
		if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(event)) {
			return;
		}
		JSONObject adgInfo = JallaTixAdStore.get(packageName, truncatePackageName);
		if (adgInfo != null) {
			try {
				String adgroupId = adgInfo.getString("adgroupid");
				String adId = adgInfo.getString("adid");
				String token = adgInfo.getString("token");
				String adPackageName = adgInfo.getString("pid");
				JallaTixAction action = new JallaTixAction();
				action.params.putString("event", event);
				action.params.putString("adgroupid", adgroupId);
				action.params.putString("adid", adId);
				action.params.putString("token", token);
				action.params.putString("pid", adPackageName);
				// The action carries the event code plus the ad group, ad, token and package ids,
				// and it is pushed under code 2012.
				JallaTixTrackModule.getInstance().pushJallaTixAction(2012, action);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Treats a path as a valid APK when the package manager can read package info from the
	 * archive; a null result or any exception gives false.
	 */
	static boolean isValidApk(String filepath) {
		try {
			PackageInfo pkgInfo = JallaTixAppInfo.appContext.getPackageManager().getPackageArchiveInfo(filepath, PackageManager.GET_ACTIVITIES);
			return (pkgInfo != null);
		} catch (Exception e) {
			return false;
		}
	}

	private JallaTixDownloadManager(Context context) {
		// The application context registers the package receiver below and destroy unregisters it,
		// so both calls go through this same object.
		appContext = context.getApplicationContext();
		downloader = DownloadManager.getInstance(context);
		DownloadManager.enablePauseResume();
		DownloadManager.resetDefaults();
		downloader.setListener(new DownloadListener2() {
			@Override
			public void onClickNotifation(long taskId, String url) {
				// The task title is used as the package name for event reporting, which matches
				// how download passes proposedFileName as both the title and the reported name.
				DownloadTask2 task = downloader.getTask(taskId);
				String title = task.getTitle();
				reportEvent(title, "20", false);
				File apkFile = new File(task.getSavePath());
				// Clicking the notification installs the file when it is a valid APK; otherwise
				// the URL is posted again with the task description as the source URL and the
				// title as the file name.
				if (apkFile.exists() && isValidApk(apkFile.getAbsolutePath())) {
					reportEvent(title, "21", false);
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					// A file URI with the APK MIME type opens the installer, and
					// FLAG_ACTIVITY_NEW_TASK is needed because it is started from a non-activity
					// context.
					intent.setDataAndType(Uri.parse("file://" + task.getSavePath()), "application/vnd.android.package-archive");
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					JallaTixAppInfo.appContext.startActivity(intent);
				} else {
					download(url, task.getDescription(), title);
				}
			}

			@Override
			public void onFailure(long taskId, String arg1, int arg2) {

			}

			@Override
			public void onFinish(long taskId, String s) {
				DownloadTask2 task = downloader.getTask(taskId);
				String title = task.getTitle();
				// Event 1 is reported on completion, and event 21 follows only for a valid APK; an
				// invalid file is deleted and nothing is installed.
				reportEvent(title, "1", false);
				File file = new File(task.getSavePath());
				if (file.exists() && isValidApk(file.getAbsolutePath())) {
					reportEvent(title, "21", false);
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.parse("file://" + file.getAbsolutePath()), "application/vnd.android.package-archive");
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					JallaTixAppInfo.appContext.startActivity(intent);
				} else {
					file.delete();
				}
			}
		});

		// On each package install, this clears the plugin's notification for that package and,
		// when the ad store has data for it, checks whether the app should be launched.
		packageReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				if (Intent.ACTION_PACKAGE_ADDED.equalsIgnoreCase(intent.getAction())) {
					// ACTION_PACKAGE_ADDED carries a URI of the form package:<name>, so the
					// scheme-specific part is the package name.
					String presentPkgName = intent.getData().getSchemeSpecificPart();
					downloader.cancelNotification(presentPkgName);
					JSONObject adgInfo = JallaTixAdStore.get(presentPkgName, false);
					if (adgInfo != null) {
						try {
							int iso = adgInfo.optInt("iso");
							// The launch needs both the ad's iso and the configured iso to equal
							// 1. A missing or non-Integer configured value throws while it is
							// unboxed or cast, and the catch below skips the launch.
							int configuredIso = (Integer) JallaTixConfigureModule.getInstance().getConfigureData("iso");
							boolean isOffline = (iso == 1 && configuredIso == 1);
							reportEvent(presentPkgName, "", !isOffline);
							if (isOffline) {
								Intent presentAppIntent = context.getPackageManager().getLaunchIntentForPackage(presentPkgName);
								context.startActivity(presentAppIntent);
								reportEvent(presentPkgName, "", true);
							}
						} catch (Exception e) {
						}
					}
				}
			}

		};
		// Package broadcasts carry a package: data URI, so the filter must declare that scheme or
		// it matches none of them.
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		intentFilter.addDataScheme("package");
		appContext.registerReceiver(packageReceiver, intentFilter);
	}

	/**
	 * Only the plugin downloader gets the new context; appContext and the receiver keep using the
	 * application context.
	 */
	public final void setContext(Context context) {
		downloader.setContext(context);
	}

	public final void download(final String url) {
		// With a null file name, reportEvent returns early, so this form reports no start event.
		download(url, null, null);
	}

	public final void download(final String url, final String sourceUrl, final String proposedFileName) {
		// postTask takes the file name before the source URL, the reverse of this method's
		// parameter order.
		DownloadTask2 task = downloader.postTask(url, proposedFileName, sourceUrl);
		// The task state picks the action: state 4 installs the file or restarts the download,
		// states 1 and 2 only show an in-progress toast, and any other state reports event 11 and
		// shows a start toast.
		switch (task.getState()) {
		case 4:
			// Already downloaded: install it, or drop a broken file and start over.
			File file = new File(task.getSavePath());
			if (file.exists() && isValidApk(file.getAbsolutePath())) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse("file://" + task.getSavePath()), "application/vnd.android.package-archive");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				JallaTixAppInfo.appContext.startActivity(intent);
			} else {
				file.delete();
				// Retries with the same three arguments after deleting the file, so the recursion
				// continues while postTask keeps returning state 4 with a file that is missing or
				// not a valid APK.
				download(url, sourceUrl, proposedFileName);
			}
			break;
		case 1:
		case 2:
			Toast.makeText(JallaTixAppInfo.appContext, "应用正在下载...", Toast.LENGTH_SHORT).show();
			break;
		default:
			reportEvent(proposedFileName, "11", false);
			Toast.makeText(JallaTixAppInfo.appContext, "应用开始下载...", Toast.LENGTH_SHORT).show();
			break;
		}
	}

}
