package com.eltaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.os.Looper;
import android.widget.LinearLayout;

import com.eltaria.AdBanner;
import com.eltaria.AdBannerListener;
import com.eltaria.a.ad.AdWebClient;
import com.eltaria.DianJinPlatform;
import com.eltaria.OfferBanner;
import com.eltaria.other.AppInfo;
import com.eltaria.other.BannerScreenListener;
import com.eltaria.other.DownloadQueue;
import com.eltaria.other.WebOfferDialog;

import java.io.File;
import java.nio.file.Files;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import stubs.eltaria.DianJinServer;
import stubs.eltaria.DianJinWallServer;

/**
 * Both banners placed in a screen of their own, as a caller of the SDK would place them, and where
 * the ad page's links lead.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerScreenTest {

	public static class BannerScreen extends Activity {
		OfferBanner offers;
		AdBanner ad;

		@Override
		protected void onCreate(Bundle state) {
			super.onCreate(state);
			LinearLayout root = new LinearLayout(this);
			root.setOrientation(LinearLayout.VERTICAL);
			offers = new OfferBanner(this);
			ad = new AdBanner(this);
			root.addView(offers);
			root.addView(ad);
			setContentView(root);
		}
	}

	@Test
	public void bannersShowAnOfferAndTheAdPage() throws Exception {
		DianJinWallServer.start();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.ACCESS_NETWORK_STATE",
				"android.permission.ACCESS_WIFI_STATE", "android.permission.INTERNET", "android.permission.WRITE_EXTERNAL_STORAGE");
		DianJinPlatform.initialize(app, 38352, "banner-key");
		BannerScreen screen = Robolectric.buildActivity(BannerScreen.class).setup().get();
		// Robolectric leaves the screen's window hidden; the window showing is what starts the rotation.
		screen.offers.dispatchWindowVisibilityChanged(android.view.View.VISIBLE);
		OfferWallScreensTest.await(() -> DownloadQueue.getList(DianJinPlatform.REQUEST_ALLAPP).size() > 1
				&& AdBanner.getWebView(screen.ad) != null && shadowOf(AdBanner.getWebView(screen.ad)).getLastLoadedUrl() != null);
		assertEquals(DianJinWallServer.adPageUrl("banner-key"), shadowOf(AdBanner.getWebView(screen.ad)).getLastLoadedUrl());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		BannerView shown = (BannerView) screen.offers.mBannersSwitcher.getCurrentView();
		AppInfo offer = (AppInfo) DownloadQueue.getList(DianJinPlatform.REQUEST_ALLAPP).get(1);
		assertEquals(offer.getName(), shown.mName.getText().toString());

		// Taken off the screen and put back, the banner listens again and lets go again.
		ViewGroup root = (ViewGroup) screen.offers.getParent();
		root.removeView(screen.offers);
		root.addView(screen.offers);
		root.removeView(screen.offers);
	}

	@Test
	public void adLinksGoToTheirApps() throws Exception {
		DianJinWallServer.start();
		Application app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AdBanner banner = new AdBanner(app);
		String[] screen = new String[1];
		banner.setAdListener(new AdBannerListener() {
			public void onReceiveSucceed() {
			}

			public void onReceiveFailed() {
			}

			public void onPresentScreen() {
				screen[0] = "present";
			}
		});
		AdWebClient client = new AdWebClient(null, new BannerScreenListener(banner));
		WebView view = new WebView(Robolectric.buildActivity(Activity.class).setup().get());

		client.shouldOverrideUrlLoading(view, "tel:12345");
		Intent dial = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:12345", dial.getDataString());

		client.shouldOverrideUrlLoading(view, "geo:berlin");
		assertEquals("http://maps.google.com/maps?q=berlin", shadowOf(app).getNextStartedActivity().getDataString());

		client.shouldOverrideUrlLoading(view, "pkg:mp4:http://ads.example/data/clip.mp4");
		Intent video = shadowOf(app).getNextStartedActivity();
		assertEquals("http://ads.example/data/clip.mp4", video.getDataString());
		assertEquals("video/*", video.getType());

		client.shouldOverrideUrlLoading(view, "pkg:http://ads.example/data/notes.apk");
		File apk = new File(Environment.getExternalStorageDirectory(), "diandong/notes.apk");
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		OfferWallScreensTest.await(() -> shadowOf(notifications).getAllNotifications().stream()
				.anyMatch(n -> "下载成功！".equals(shadowOf(n).getContentText())));
		assertEquals(Files.size(DianJinServer.DATA.resolve("notes.apk")), apk.length());

		client.shouldOverrideUrlLoading(view, "http://ads.example/index.php/ad?app_key=k");
		assertTrue(ShadowDialog.getLatestDialog() instanceof WebOfferDialog);
		assertEquals("present", screen[0]);
	}
}
