/*
 * Starts APK downloads into a directory on external storage and shows one status-bar notification
 * per download. startDownload checks the URL and storage, skips URLs already in progress, and
 * submits a DownloadThread with a NotificationInfo and this notifier's handler. notifyProgress
 * updates the notification by comparing the partial file's size with totalBytes.
 * notifyDownloadFinished removes the URL and reports success or failure by whether the file
 * reached totalBytes. One instance is created lazily and reused.
 */
package com.eltaria.other;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadNotifier {
	/**
	 * Created once; the context given on the first getInstance call is the one used from then on.
	 */
	private static DownloadNotifier instance;
	private Context context;
	private NotificationManager notificationManager;
	/**
	 * Static and shared by all downloads; a URL stays here until notifyDownloadFinished removes
	 * it, which blocks a second start of the same URL.
	 */
	private static List downloadingUrls = new ArrayList();
	/**
	 * Given to every DownloadThread, so progress and finish events come back through this
	 * notifier.
	 */
	private Handler handler = new NotificationHandler(this);

	private int generateNotificationId() {
		// Uses the low 32 bits of the current millisecond clock as the notification id.
		return (int) System.currentTimeMillis();
	}

	public static DownloadNotifier getInstance(Context context) {
		// Double-checked locking, so concurrent first calls still build only one instance.
		if (instance == null) {
			synchronized (DownloadNotifier.class) {
				if (instance == null) {
					instance = new DownloadNotifier(context);
				}
			}
		}
		return instance;
	}

	private DownloadNotifier(Context context) {
		this.context = context;
		this.notificationManager = ((NotificationManager) this.context
				.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	private void updateProgressNotification(NotificationInfo info) {
		// Progress is read from the file's size on disk, and is 0 when the file does not exist
		// yet.
		File file = new File(info.filePath);
		long progress = 0L;

		if (file.exists()) {
			progress = file.length();
		}

		// The first update creates a base notification only to carry the icon and a PendingIntent
		// for an empty intent; later updates reuse both.
		if (info.notification == null) {
			Intent intent = new Intent();
			PendingIntent pendingIntent = PendingIntent.getActivity(
					this.context, 0, intent, 0);
			Notification notification = new Notification();

			notification.icon = android.R.drawable.stat_sys_download;
			notification.contentIntent = pendingIntent;
			info.notification = notification;
		}

		// Multiplying by 100 as a long before dividing keeps precision; 3,000,000 of 12,000,000
		// bytes gives 25.
		int percent = (int) (100L * progress / info.totalBytes);

		StringBuffer tipsBuffer = new StringBuffer();
		tipsBuffer.append("已完成" + percent + "%");

		// Rebuilt on every update under the same notificationId, so it replaces the previous
		// progress notification instead of adding a new one.
		info.notification = new Notification.Builder(this.context).setSmallIcon(info.notification.icon)
				.setContentTitle(info.fileName).setContentText(tipsBuffer.toString())
				.setContentIntent(info.notification.contentIntent).build();
		this.notificationManager.notify(info.notificationId, info.notification);
	}

	private void createDownloadDir() {
		String downloadDir = StorageUtils.getExternalStoragePath()
				+ "/diandong";

		File downloadFile = new File(downloadDir);
		if (!downloadFile.exists())
			downloadFile.mkdirs();
	}

	final void notifyDownloadFinished(NotificationInfo info) {
		// The URL is removed first, so it can be started again whatever the outcome.
		downloadingUrls.remove(info.url);
		File file = new File(info.filePath);
		long receivedSize = 0L;

		if (file.exists()) {
			receivedSize = file.length();
		}

		// Success needs the on-disk size to equal totalBytes exactly; 11,999,999 of 12,000,000
		// bytes reports failure.
		boolean downloadFinished = receivedSize == info.totalBytes;
		Intent intent = new Intent();

		if (downloadFinished) {
			// On success, tapping the notification opens the file as a package archive; on failure
			// the intent is empty.
			intent.setAction(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file),
					"application/vnd.android.package-archive");
			Toast.makeText(this.context, "下载成功！", Toast.LENGTH_SHORT).show();
		}

		PendingIntent pendingIntent = PendingIntent.getActivity(this.context,
				0, intent, 0);

		Notification notification = new Notification.Builder(this.context)
				.setSmallIcon(android.R.drawable.stat_sys_download).setAutoCancel(true)
				.setContentTitle(info.fileName).setContentText(downloadFinished ? "下载成功！" : "下载失败！")
				.setContentIntent(pendingIntent).build();
		// Reusing the download's id replaces its progress notification, and setAutoCancel removes
		// it when tapped.
		this.notificationManager.notify(info.notificationId, notification);
	}

	// 刷新下载进度通知
	static void notifyProgress(DownloadNotifier notifier, NotificationInfo info) {
		notifier.updateProgressNotification(info);
	}

	public void startDownload(String url) {
		String packageName = StorageUtils.getApkFileName(url);

		// A null or empty URL returns before any toast, directory or thread is created.
		if (TextUtils.isEmpty(url)) {
			return;
		}

		if (!StorageUtils.isExternalStorageMounted()) {
			Toast.makeText(context, "当前只支持下载到SD卡，请插入SD卡！",
					Toast.LENGTH_SHORT).show();
			return;
		}

		// The directory is created before the thread starts, so the file path built below exists
		// for writing.
		createDownloadDir();

		if (downloadingUrls.contains(url)) {
			Toast.makeText(context, "正在下载！", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(context, "开始下载！", Toast.LENGTH_SHORT).show();
			NotificationInfo info = new NotificationInfo();
			info.url = url;
			info.packageName = packageName;
			info.fileName = StorageUtils.getApkFileName(url);
			info.notificationId = generateNotificationId();
			// This path must match the directory made in createDownloadDir.
			info.filePath = StorageUtils.getExternalStoragePath() + "/diandong/"
					+ info.fileName;
			TaskScheduler.submit("Download_Service", new DownloadThread(
					this.context, info, this.handler));
			// The URL is recorded only after the thread is submitted; until notifyDownloadFinished
			// runs, later calls show the in-progress toast.
			downloadingUrls.add(url);
		}
	}

}
