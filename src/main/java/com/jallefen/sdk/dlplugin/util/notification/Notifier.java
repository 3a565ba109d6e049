package com.jallefen.sdk.dlplugin.util.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A notification per download, with its progress. A click broadcasts the task's id and url to the
 * engine: "notification_nofinishclick_action" while it runs, "notification_click_action" when done.
 */
public final class Notifier {
	public static final String ACTION_CLICK = "com.jallefen.sdk.dlplugin.notification_click_action";
	public static final String ACTION_NOFINISH_CLICK = "com.jallefen.sdk.dlplugin.notification_nofinishclick_action";

	private final Context context;
	private final NotificationManager manager;
	private final Map<Long, Notification.Builder> builders = new ConcurrentHashMap<Long, Notification.Builder>();
	private final Map<Long, String> urls = new ConcurrentHashMap<Long, String>();

	public Notifier(Context context) {
		this.context = context;
		manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void showNotification(long id, String fileName, String text, String url) {
		urls.put(id, url);
		Notification.Builder builder = new Notification.Builder(context)
				.setSmallIcon(android.R.drawable.stat_sys_download)
				.setContentTitle(fileName)
				.setContentText(text)
				.setProgress(100, 0, false)
				.setOngoing(true)
				.setContentIntent(click(id, false));
		builders.put(id, builder);
		manager.notify((int) id, builder.build());
	}

	/** At 100 the download is done: the notification can be cleared, and a click opens the file. */
	public void updateProgress(long id, int progress, int percent) {
		Notification.Builder builder = builders.get(id);
		if (builder == null) {
			return;
		}
		builder.setProgress(100, progress, false).setContentInfo(percent + "%");
		if (progress >= 100) {
			builder.setSmallIcon(android.R.drawable.stat_sys_download_done).setOngoing(false)
					.setAutoCancel(true).setContentIntent(click(id, true));
		}
		manager.notify((int) id, builder.build());
	}

	public void updateStatus(long id, String text) {
		Notification.Builder builder = builders.get(id);
		if (builder != null) {
			manager.notify((int) id, builder.setContentText(text).build());
		}
	}

	public void setIcon(long id, Drawable icon) {
		Notification.Builder builder = builders.get(id);
		if (builder != null && icon instanceof BitmapDrawable) {
			manager.notify((int) id, builder.setLargeIcon(((BitmapDrawable) icon).getBitmap()).build());
		}
	}

	public void cancel(long id) {
		builders.remove(id);
		manager.cancel((int) id);
	}

	private PendingIntent click(long id, boolean finished) {
		Intent intent = new Intent(finished ? ACTION_CLICK : ACTION_NOFINISH_CLICK)
				.setPackage(context.getPackageName())
				.putExtra("taskid", id)
				.putExtra("taskurl", urls.get(id));
		return PendingIntent.getBroadcast(context, (int) id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}
}
