package com.calrovio.call.dianleoffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebViewClient;

import com.calrovio.call.ad.DianleWall;
import com.calrovio.call.ad.WallDlActivity;
import com.calrovio.call.ad.WallDlService;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import stubs.dianle.ApkHost;

import static com.calrovio.call.ryjftest.RyjfWallTest.waitFor;

@RunWith(RobolectricTestRunner.class)
public class DianleWallTest {

	Application app;
	DianleWall dianle;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		ParseFault.serviceClass = null;
		DianleOfferHelpService.downloadingAds.clear();
		DianleOfferHelpService.adList.clear();
		SetupManager.getNames().clear();
		dianle = new DianleWall(Robolectric.buildActivity(Activity.class).setup().get(), "alice");
	}

	@Test
	public void wallOpensOnItsOwnErrorViewWithoutServerAddress() {
		assertEquals("alice", ApiConfig.getUserId(app));
		dianle.showWall();
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(WallDlActivity.class.getName(), open.getComponent().getClassName());
		DianleOfferActivity wall = Robolectric.buildActivity(WallDlActivity.class, open).setup().get();
		assertEquals(View.VISIBLE, wall.errorView.getVisibility());
	}

	@Test
	public void offerDownloadedInstalledAndUsedIsRewarded() throws Exception {
		ApkHost.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		DianleOfferActivity wall = Robolectric.buildActivity(WallDlActivity.class).setup().get();
		WebViewClient client = shadowOf(wall.webView).getWebViewClient();
		client.shouldOverrideUrlLoading(wall.webView, "http://offers.example/download.php?pack_name=com.example.game"
				+ "&ad_name=Game&ad_active_time=1&ad_shortcut=true&ad_down="
				+ Uri.encode("http://apk.dianle.example/com.example.game.apk"));
		// The first click starts the helper service as soon as its class is found, then the download.
		assertEquals(WallDlService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(WallDlService.class.getName(), start.getComponent().getClassName());
		DianleOfferHelpService service = Robolectric.buildService(WallDlService.class, start).create().startCommand(0, 1).get();
		waitFor(() -> service.pendingAds.isEmpty() ? null : true);
		Intent installer = shadowOf(app).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", installer.getType());

		ComponentName main = new ComponentName("com.example.game", "com.example.game.Main");
		install(main);
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
		waitFor(() -> service.installedAds.isEmpty() ? null : true);

		client.onPageStarted(wall.webView, "http://offers.example/adlist.php?setups=com.example.game", null);
		client.shouldOverrideUrlLoading(wall.webView, "http://offers.example/adview.php?pack_name=com.example.game&ad_name=Game");
		assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = main;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
		waitFor(() -> "感谢试用Game,您已获得相应的奖励".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
		assertTrue(shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())));
	}

	void install(ComponentName main) {
		PackageInfo pi = new PackageInfo();
		pi.packageName = main.getPackageName();
		pi.applicationInfo = new ApplicationInfo();
		pi.applicationInfo.packageName = pi.packageName;
		pi.firstInstallTime = System.currentTimeMillis();
		ShadowPackageManager pm = shadowOf(app.getPackageManager());
		pm.installPackage(pi);
		pm.addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(main, launcher);
	}
}
