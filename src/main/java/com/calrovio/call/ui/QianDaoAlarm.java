package com.calrovio.call.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calrovio.call.R;

/**
 * 签到提醒: the daily alarm set by CheckOfDayActivity. Posts a notification with the reminder sound
 * that opens the check-in screen.
 */
public class QianDaoAlarm extends BroadcastReceiver {

	static final int NOTIFICATION_ID = 3000;

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent checkIntent = new Intent(context, CheckOfDayActivity.class);
		checkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, checkIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.check_of_day_btn)
				.setContentTitle(context.getString(R.string.qiandao_remind_title))
				.setContentText(context.getString(R.string.qiandao_remind_text))
				.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.remind_audio))
				.setContentIntent(contentIntent)
				.setAutoCancel(true)
				.getNotification();
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(NOTIFICATION_ID, notification);
	}
}
