package com.calrovio.call.ui;

import static com.calrovio.call.app.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.calrovio.call.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import stubs.call.CallServer;
import stubs.call.CreditServer;

@RunWith(RobolectricTestRunner.class)
public class CheckOfDayActivityTest {

	private CheckOfDayActivity activity;

	@Before
	public void setUp() throws Exception {
		CallServer.start();
	}

	@Test
	public void secondCheckInTheSameDayIsAnsweredAsDone() throws Exception {
		CallServer.Account account = Accounts.signIn(5);
		activity = Robolectric.buildActivity(CheckOfDayActivity.class).setup().get();
		TextView result = (TextView) activity.findViewById(R.id.today_signin_time);
		waitFor(() -> result.length() > 0);

		activity.findViewById(R.id.check_of_day_btn).performClick();
		waitFor(() -> result.getText().toString().startsWith("签到成功"));
		assertEquals(5 + CreditServer.CHECKIN_CREDIT, account.credit);
		// the free-time words open the ad-wall list
		ClickableSpan[] links = ((Spanned) result.getText()).getSpans(0, result.length(), ClickableSpan.class);
		links[0].onClick(result);
		assertEquals(AdWallListActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		activity.findViewById(R.id.check_of_day_btn).performClick();
		waitFor(() -> result.getText().toString().startsWith("今天已经签到"));
		assertEquals(5 + CreditServer.CHECKIN_CREDIT, account.credit);
	}

	@Test
	public void checkInReplyWithoutItsResultLeavesTheLineEmpty() throws Exception {
		Accounts.signIn(5);
		CallServer.on("m_qiandao.php", form -> "1|30");
		try {
			activity = Robolectric.buildActivity(CheckOfDayActivity.class).setup().get();
			TextView result = (TextView) activity.findViewById(R.id.today_signin_time);
			waitFor(() -> result.length() > 0);
			activity.findViewById(R.id.check_of_day_btn).performClick();
			waitFor(() -> result.length() == 0);
		} finally {
			CreditServer.register();
		}
	}

	@Test
	public void reminderTogglesADailyAlarmThatNotifies() {
		Accounts.signIn(5);
		activity = Robolectric.buildActivity(CheckOfDayActivity.class).setup().get();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		activity.findViewById(R.id.remind_toggle_btn).performClick();
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		assertEquals(QianDaoAlarm.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

		new QianDaoAlarm().onReceive(activity, new Intent());
		NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(nm).getNotification(QianDaoAlarm.NOTIFICATION_ID);
		assertNotNull(notification.sound);
		assertEquals(CheckOfDayActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

		activity.findViewById(R.id.remind_toggle_btn).performClick();
		assertNull(alarms.getNextScheduledAlarm());
		assertTrue(((TextView) activity.findViewById(R.id.remind_status)).getText().toString().contains("12:30"));
	}
}
