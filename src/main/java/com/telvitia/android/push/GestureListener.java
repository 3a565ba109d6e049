package com.telvitia.android.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;

/** Notifications of pushed ads, one per ad id; a click sends the intent to DJPushService. */
public final class GestureListener {
	public static void showNotification(Context context, Bitmap largeIcon, int iconResId, String ticker,
			String title, String content, long when, int flag, Intent intent, int sound, int vibrate, int id, int num) {
		Notification.Builder builder = new Notification.Builder(context)
				.setSmallIcon(iconOf(context, iconResId))
				.setTicker(ticker)
				.setContentTitle(title)
				.setContentText(content)
				.setWhen(when)
				.setNumber(num)
				.setAutoCancel(true)
				.setDefaults((sound == 1 ? Notification.DEFAULT_SOUND : 0) | (vibrate == 1 ? Notification.DEFAULT_VIBRATE : 0));
		if (largeIcon != null) {
			builder.setLargeIcon(largeIcon);
		}
		if (intent != null) {
			builder.setContentIntent(PendingIntent.getService(context, id, intent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
		Notification notification = builder.build();
		notification.flags |= flag;
		manager(context).notify(id, notification);
	}

	/** Clears the ad's notification, or all of the app's with all. */
	public static void clearNotification(Context context, int id, boolean all) {
		if (all) {
			manager(context).cancelAll();
		} else {
			manager(context).cancel(id);
		}
	}

	private static NotificationManager manager(Context context) {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** The server names a drawable of this app by id; ids differ between builds, so another falls back to the app's icon. */
	private static int iconOf(Context context, int iconResId) {
		try {
			if ("drawable".equals(context.getResources().getResourceTypeName(iconResId))) {
				return iconResId;
			}
		} catch (Resources.NotFoundException e) {
		}
		int appIcon = context.getApplicationInfo().icon;
		return appIcon != 0 ? appIcon : android.R.drawable.stat_notify_more;
	}
}
