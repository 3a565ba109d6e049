package com.telvitia.android.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import stubs.telvitia.TelvitiaPushServer;

@RunWith(RobolectricTestRunner.class)
public class TelvitiaPushTest {
	private Application app;

	@Before
	public void register() throws Exception {
		TelvitiaPushServer.start();
		app = RuntimeEnvironment.getApplication();
		Bundle meta = new Bundle();
		meta.putString("TELVITIA_APPKEY", "tv-demo-key");
		meta.putString("TELVITIA_APPSECRET", "tv-demo-secret");
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
	}

	public static <T> T await(Supplier<T> value) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			T got = value.get();
			if (got != null) {
				return got;
			}
			Thread.sleep(100);
		}
		return null;
	}

	/** The service intent of the alarm of the given TYPE, or null. */
	private Intent alarm(String type) {
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
			Intent intent = shadowOf(alarm.operation).getSavedIntent();
			if (type.equals(intent.getStringExtra("TYPE"))) {
				return intent;
			}
		}
		return null;
	}

	private static void startService(Intent intent) {
		Robolectric.buildService(DJPushService.class, intent).create().startCommand(0, 1);
	}

	private static Map<String, String> report(String kind, String rsd) {
		for (Map<String, String> report : TelvitiaPushServer.REPORTS) {
			if (kind.equals(report.get("report")) && rsd.equals(report.get("rsd"))) {
				return report;
			}
		}
		return null;
	}

	/**
	 * The push SDK's alarm polls the server; the ad it gets is scheduled, shown as a notification
	 * (show reported), and a click on it is reported and opens the ad's page. Tips list the ads kept.
	 */
	@Test
	public void pushedAdIsNotifiedReportedAndOpened() throws Exception {
		DJPushManager.startTelvitiaPush(app);
		startService(alarm("POLL"));
		Intent push = await(() -> alarm("PUSH"));
		JSONObject ad = new JSONObject(push.getStringExtra("pushMpi"));
		assertEquals(new JSONObject(TelvitiaPushServer.served).getInt("djid"), ad.getInt("djid"));

		if (!ad.getString("djst").isEmpty()) {
			assertNotNull(await(() -> com.telvitia.android.cache.file.FileCache.getInstance(app).getBitmap(ad.optString("djst"))));
		}
		startService(push);
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification shown = shadowOf(notifications).getNotification(ad.getInt("djid"));
		assertEquals(ad.getString("djtitle"), shadowOf(shown).getContentTitle());
		assertEquals(!ad.getString("djst").isEmpty(), shown.getLargeIcon() != null);
		assertNotNull(await(() -> report("show", ad.optString("djsed"))));

		Uri page = Uri.parse(ad.getString("djload"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "com.example.browser";
		browser.activityInfo.name = "com.example.browser.Browser";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), browser);
		startService(shadowOf(shown.contentIntent).getSavedIntent());
		assertEquals(page, shadowOf(app).getNextStartedActivity().getData());
		assertNull(shadowOf(notifications).getNotification(ad.getInt("djid")));
		assertNotNull(await(() -> report("click", ad.optString("djsed"))));

		DJPushManager.showTips(app);
		startService(shadowOf(app).getNextStartedService());
		ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(WindowManager.class));
		List<?> views = await(() -> windows.getViews().isEmpty() ? null : windows.getViews());
		ViewGroup tips = (ViewGroup) ((ViewGroup) views.get(0)).getChildAt(0);
		((Button) tips.getChildAt(tips.getChildCount() - 1)).performClick();
		assertTrue(windows.getViews().isEmpty());
	}
}
