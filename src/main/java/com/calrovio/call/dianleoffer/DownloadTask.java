package com.calrovio.call.dianleoffer;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * Downloads one ad's APK to the SD card's download folder, with a progress notification, and opens
 * the installer when it is done.
 */
final class DownloadTask {

	private static final Map<String, Integer> notificationIds = new HashMap<String, Integer>();
	private static int nextId = 0x4d4c;

	long startTime;
	volatile boolean running;
	double progress;
	NotificationManager manager;
	int notificationId;

	private final DianleOfferHelpService service;
	private final String url;

	DownloadTask(DianleOfferHelpService service, AdInfo ad) {
		this.service = service;
		this.url = ad.getAdDown();
		manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		synchronized (notificationIds) {
			notificationId = nextId++;
			notificationIds.put(ad.getPackName(), notificationId);
		}
	}

	/** Package name -> the id of its download notification. */
	static Map<String, Integer> getNotificationIds() {
		return notificationIds;
	}

	boolean download(String fileName, String title) {
		File file = new File(PropertyStore.getSdCardPath() + "/download", fileName);
		running = true;
		Timer timer = new Timer();
		timer.schedule(new ProgressTask(this, title), 0, 1000);
		boolean done = false;
		HttpURLConnection conn = null;
		InputStream in = null;
		FileOutputStream out = null;
		try {
			file.getParentFile().mkdirs();
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			in = conn.getInputStream();
			out = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			int n;
			while (running && (n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			out.close();
			in.close();
			// A download stopped by the user is not done.
			done = running && conn.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (Exception e) {
			done = false;
		} finally {
			closeQuietly(out);
			closeQuietly(in);
			if (conn != null) {
				conn.disconnect();
			}
		}
		timer.cancel();
		if (done) {
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			manager.notify(notificationId, notification(title, "下载完成，点击安装",
					PendingIntent.getActivity(service, notificationId, install, PendingIntent.FLAG_UPDATE_CURRENT)));
			service.install(install);
		} else {
			file.delete();
		}
		running = false;
		return done;
	}

	private static void closeQuietly(java.io.Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (Exception ignored) {
		}
	}

	void updateProgress(String pct, String key) {
		manager.notify(notificationId, notification(key, "正在下载 " + pct + "%", null));
	}

	private Notification notification(String title, String text, PendingIntent intent) {
		Notification.Builder builder = new Notification.Builder(service)
				.setSmallIcon(intent == null ? android.R.drawable.stat_sys_download : android.R.drawable.stat_sys_download_done)
				.setContentTitle(title).setContentText(text).setAutoCancel(true);
		if (intent != null) {
			builder.setContentIntent(intent);
		}
		return builder.getNotification();
	}
}
