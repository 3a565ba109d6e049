package com.eltaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.calrovio.call.ad.DianJinWall;
import com.eltaria.activity.callOfferAppActivity;
import com.eltaria.other.AppDownloader;
import com.eltaria.other.AppInfo;
import com.eltaria.other.Config;
import com.eltaria.other.DeviceInfo;
import com.eltaria.service.callPackageChangedService;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.eltaria.DianJinServer;

@RunWith(RobolectricTestRunner.class)
public class DianJinWallTest {
	private static final String SPEND = "com.calrovio.call.intent.extra.ACTION_DINANJIN_SPEND_BALANCE";

	@BeforeClass
	public static void server() throws Exception {
		DianJinServer.start();
	}

	private static Intent awaitSpend(Application app, int count, int tries) throws InterruptedException {
		for (int i = 0; i < tries; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			List<Intent> sent = shadowOf(app).getBroadcastIntents();
			int seen = 0;
			for (Intent intent : sent) {
				if (SPEND.equals(intent.getAction()) && ++seen == count) {
					return intent;
				}
			}
			Thread.sleep(50);
		}
		return null;
	}

	private static void installed(Application app, String pkg) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		shadowOf(app.getPackageManager()).installPackage(info);
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
	}

	/** An offer downloaded from the wall, installed: its reward is spent and broadcast as credit, once. */
	@Test
	public void activatedOfferBecomesCredit() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Config.getInstance().secretKey = "00000000000000000000000000000000".getBytes(); // no session yet, as at a first start
		// Wi-Fi is off and gives no MAC: the session request turns it on to look, and off again
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(false);
		shadowOf(wifi.getConnectionInfo()).setMacAddress(null);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		DianJinWall wall = new DianJinWall(activity);
		wall.showWall();
		Intent shown = shadowOf(app).getNextStartedActivity();
		assertEquals(callOfferAppActivity.class.getName(), shown.getComponent().getClassName());
		assertEquals(DianJinPlatform.OfferWallStyle.ORANGE.ordinal(), shown.getIntExtra("style", -1));
		Intent service;
		do {
			service = shadowOf(app).getNextStartedService();
		} while (!callPackageChangedService.class.getName().equals(service.getComponent().getClassName()));
		Robolectric.buildService(callPackageChangedService.class, service).create();

		AppInfo offer = new AppInfo();
		offer.setId(101);
		offer.setPackageName("com.example.offer.notes");
		offer.setName("Notes");
		offer.setMoney(30);
		offer.setDownloadUrl("http://ads.example/data/notes.apk");
		AppDownloader.startDownload(activity, offer);
		installed(app, "com.example.offer.notes");
		Intent spend = awaitSpend(app, 1, 600);
		assertNotNull(spend);
		assertEquals(30, spend.getIntExtra("money", -1));
		assertEquals(0f, DianJinServer.POINTS.get(DeviceInfo.getDeviceId(app)), 0f);
		// the server's public key, handed over in the session reply, is kept for the next start
		assertEquals(DianJinServer.publicKey(), app.getSharedPreferences("publickey", 0).getString("key", null));
		assertFalse(wifi.isWifiEnabled());

		// a second install of the same offer pays nothing: no further balance query, no broadcast
		installed(app, "com.example.offer.notes");
		assertNull(awaitSpend(app, 2, 60));
		wall.destroy();
	}

	/** A spend beyond the balance, and a balance query without network, broadcast no money. */
	@Test
	public void failuresBroadcastNoMoney() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		DianJinWall wall = new DianJinWall(Robolectric.buildActivity(Activity.class).setup().get());
		wall.consumePoints(Integer.valueOf(1000));
		Intent spend = awaitSpend(app, 1, 300);
		assertNotNull(spend);
		assertFalse(spend.hasExtra("money"));

		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		wall.queryBalance();
		spend = awaitSpend(app, 2, 300);
		assertNotNull(spend);
		assertFalse(spend.hasExtra("money"));
		wall.destroy();
	}
}
