package com.calrovio.call.ryjftest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;



import com.calrovio.call.ad.RyjfWall;
import com.calrovio.call.ryjf.core.SdkConfig;
import com.calrovio.call.ryjf.scorewall.ScoreWallActivity;
import com.calrovio.call.ryjf.sdk.SdkGlobals;
import com.calrovio.call.ryjf.sdk.view.DetailActivity;
import com.calrovio.call.ryjf.sdk.view.WebActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import stubs.ryjf.RyjfServer;

@RunWith(RobolectricTestRunner.class)
public class RyjfWallTest {

	Application app;
	Activity host;

	@Before
	public void setUp() throws Exception {
		RyjfServer.start();
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory().getPath(), 100000, 100000, 100000);
		// A fresh process: the SDK keeps its start-up state in statics.
		setStatic(Class.forName("com.calrovio.call.ryjf.core.SdkEngine"), "receiverRegistered", false);
		SdkConfig.cache = null;
		SdkGlobals.appId = null;
		host = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void installFromWallEarnsPoints() throws Exception {
		RyjfWall wall = new RyjfWall(host, "alice");
		String uuid = waitFor(() -> {
			String u = app.getSharedPreferences("com.emar.escore.sdk.SharedPreferences", 0).getString("uuid", "");
			return u.isEmpty() || !RyjfServer.SOFT_LISTS.containsKey(u) ? null : u;
		});
		wall.showWall();
		ScoreWallActivity list = Robolectric.buildActivity(ScoreWallActivity.class,
				shadowOf(host).getNextStartedActivity()).setup().get();
		ListView rows = waitFor(() -> list.findViewById(android.R.id.content) != null
				&& find(list.getWindow().getDecorView(), ListView.class).getCount() == 3
				? find(list.getWindow().getDecorView(), ListView.class) : null);

		rows.performItemClick(null, 0, 101);
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
		DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, open).setup().get();
		View bar = waitFor(() -> {
			View v = detail.findViewById(android.R.id.content);
			return ((ViewGroup) ((ViewGroup) v).getChildAt(0)).getChildCount() > 1
					? ((ViewGroup) ((ViewGroup) ((ViewGroup) v).getChildAt(0)).getChildAt(1)).getChildAt(0) : null;
		});
		bar.performClick();

		Intent install = waitFor(() -> {
			Intent i = shadowOf(detail).getNextStartedActivity();
			return i != null && Intent.ACTION_VIEW.equals(i.getAction()) ? i : null;
		});
		File apk = new File(install.getData().getPath());
		assertEquals(24576, apk.length());
		waitFor(() -> RyjfServer.REPORTS.contains(uuid + " 0 101") ? true : null);
		assertTrue(RyjfServer.REPORTS.contains(uuid + " 5 101"));

		PackageInfo pi = new PackageInfo();
		pi.packageName = "com.example.weather";
		pi.applicationInfo = new ApplicationInfo();
		pi.applicationInfo.packageName = pi.packageName;
		shadowOf(app.getPackageManager()).installPackage(pi);
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.weather")));
		waitFor(() -> "[updateScoreSuccess]: 50/50/积分".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
		assertEquals(Integer.valueOf(50), RyjfServer.SCORES.get(uuid));
		// The installed offer asks for its points again: the server refuses a second reward.
		bar.performClick();
		waitFor(() -> "[updateScoreFailed]: 200/重复激活".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
		assertEquals(Integer.valueOf(50), RyjfServer.SCORES.get(uuid));
	}

	@Test
	public void webOfferOpensWebPage() throws Exception {
		new RyjfWall(host, "bob").showWall();
		ScoreWallActivity list = Robolectric.buildActivity(ScoreWallActivity.class,
				shadowOf(host).getNextStartedActivity()).setup().get();
		ListView rows = waitFor(() -> find(list.getWindow().getDecorView(), ListView.class).getCount() == 3
				? find(list.getWindow().getDecorView(), ListView.class) : null);
		rows.performItemClick(null, 2, 103);
		assertEquals(WebActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		assertEquals("http://sdk.yijifen.com/EScore_Service/page/103.html", SdkGlobals.wallInfo.url);
	}

	static <T> T find(View v, Class<T> type) {
		if (type.isInstance(v)) {
			return type.cast(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T t = find(((ViewGroup) v).getChildAt(i), type);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/** Polls check (idling the main looper) for up to 10 s until it gives a value. */
	public static <T> T waitFor(Callable<T> check) throws Exception {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			T t = check.call();
			if (t != null) {
				return t;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out; last toast " + ShadowToast.getTextOfLatestToast());
	}

	static void setStatic(Class<?> c, String name, Object value) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}
}
