package com.jallatix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import stubs.jallatix.JallaTixServer;

@RunWith(RobolectricTestRunner.class)
public class JallaTixDownloadTest {
	private Application app;

	@Before
	public void startServer() throws Exception {
		JallaTixServer.start();
		app = RuntimeEnvironment.getApplication();
	}

	private Intent awaitInstall(int tries) throws InterruptedException {
		return JallaTixAdPosterTest.awaitStarted(shadowOf(app)::getNextStartedActivity, tries);
	}

	private Set<String> downloadEvents() {
		Set<String> events = new HashSet<>();
		for (Map<String, String> sent : JallaTixServer.TRACKED) {
			if ("2012".equals(sent.get("action")) && "101".equals(sent.get("adid"))) {
				events.add(sent.get("event"));
			}
		}
		return events;
	}

	/**
	 * The web ad's download goes to the download engine: it shows a notification, pauses when the
	 * network is lost, resumes when it is back, and hands the finished APK to the installer, again on
	 * a click of the notification.
	 */
	@Test
	public void webAdDownloadPausesResumesAndInstalls() throws Exception {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		JallaTixAdPoster poster = new JallaTixAdPoster(screen);
		Intent page = null;
		while (page == null || !page.getStringExtra("type").equals("web")) {
			poster.show();
			page = JallaTixAdPosterTest.awaitStarted(shadowOf(screen)::getNextStartedActivity, 100);
			poster.onClose();
		}
		Activity adPage = Robolectric.buildActivity(JallaTixAdActivity.class, page).setup().get();
		WebView web = (WebView) ((ViewGroup) adPage.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://ad.jallatix.example/page/101", shadowOf(web).getLastLoadedUrl());
		String apk = "http://ad.jallatix.example/app.apk?slow";
		shadowOf(web).getDownloadListener().onDownloadStart(apk, "JallaTixSDK", null, "application/vnd.android.package-archive", 564);

		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		for (int i = 0; i < 100 && shadowOf(notifications).getAllNotifications().isEmpty(); i++) {
			Thread.sleep(20);
		}
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		ShadowConnectivityManager network = shadowOf(connectivity);
		android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
		network.setActiveNetworkInfo(null);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(awaitInstall(20));

		network.setActiveNetworkInfo(online);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Intent install = awaitInstall(100);
		assertNotNull(install);
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(564, new File(install.getData().getPath()).length());

		Notification done = shadowOf(notifications).getAllNotifications().get(0);
		done.contentIntent.send();
		assertEquals(install.getData(), awaitInstall(100).getData());
		Thread.sleep(500);
		assertEquals(Set.of("11", "1", "21", "20"), downloadEvents());
	}
}
