package com.calrovio.call.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.calrovio.call.R;
import com.calrovio.call.ad.LiMeiWallActivity;
import com.calrovio.call.lm.controller.LMCtrMgr;
import com.calrovio.call.lm.net.DownloadService;
import com.calrovio.call.lm.util.LMActionHandler;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.lm.LmServer;

@RunWith(RobolectricTestRunner.class)
public class LiMeiWallTest {
	private Application app;
	private ActivityController<LiMeiWallActivity> wallController;
	private LiMeiWallActivity wall;
	private ImmobView immob;
	private IMWebView web;
	private LMCtrMgr mgr;

	@Before
	public void showWall() throws Exception {
		LmServer.start();
		app = RuntimeEnvironment.getApplication();
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("account_username", "alice").commit();
		wallController = Robolectric.buildActivity(LiMeiWallActivity.class).setup();
		wall = wallController.get();
		immob = (ImmobView) ((LinearLayout) wall.findViewById(R.id.AdContainer)).getChildAt(0);
		web = (IMWebView) immob.getChildAt(0);
		mgr = web.getmgr();
		waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		// the page has loaded and calls the bridge from here on
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		idle();
	}

	@Test
	public void wallShowsTheServersAdPageAndStartsItsScript() throws Exception {
		assertEquals("alice", LmServer.REQUESTS.get(LmServer.REQUESTS.size() - 1).get("accountname"));
		assertEquals(View.VISIBLE, web.getVisibility());
		String page = new String(Files.readAllBytes(Paths.get(new File(ApkUtil.getAppPath(app, ""), "index.html").getPath())), "UTF-8");
		assertTrue(page, page.contains("Ad ") && page.contains("for alice") && page.contains("LMCtrMgrBridge.download("));
		String init = js();
		assertTrue(init, init.startsWith("javascript:window.immobview.init(") && init.contains("'stat':'http:\\/\\/immob.example\\/stat'")
				&& init.contains("\"accountname\":\"alice\""));
		Intent state = new Intent(ActionNames.getActionName(app, ""));
		assertEquals(1, shadowOf(app).getReceiversForIntent(state).size());
		wallController.pause().stop().destroy();
		assertEquals(0, shadowOf(app).getReceiversForIntent(state).size());

		// with no account saved the wall opens too
		PreferenceManager.getDefaultSharedPreferences(app).edit().remove("account_username").commit();
		LiMeiWallActivity anonymous = Robolectric.buildActivity(LiMeiWallActivity.class).setup().get();
		assertTrue(((LinearLayout) anonymous.findViewById(R.id.AdContainer)).getChildAt(0) instanceof ImmobView);
	}

	@Test
	public void bridgeResizesExpandsHidesShowsOpensAndClosesTheAd() {
		mgr.resize(320, 120);
		idle();
		assertEquals(ViewState.RESIZED, web.getViewState());
		assertEquals(Math.round(320 * Devices.density), web.getLayoutParams().width);
		assertTrue(js(), js().contains("state: 'resized'"));
		mgr.close();
		idle();
		assertEquals(ViewState.DEFAULT, web.getViewState());

		mgr.setExpandSize(300, 400);
		mgr.expand("");
		idle();
		assertEquals(ViewState.EXPANDED, web.getViewState());
		assertEquals(101, ((View) web.getParent()).getId());
		assertTrue(js(), js().contains("state: 'expanded'"));
		mgr.close();
		idle();
		assertEquals(immob, web.getParent());
		assertEquals(ViewState.DEFAULT, web.getViewState());

		mgr.hide();
		idle();
		assertEquals(View.GONE, web.getVisibility());
		assertTrue(js(), js().contains("state: 'hidden'"));
		mgr.show();
		idle();
		assertEquals(View.VISIBLE, web.getVisibility());

		mgr.open(StoragePaths.advtPath + "about.html", false);
		idle();
		Intent browse = shadowOf(app).getNextStartedActivity();
		assertEquals(BrowserActivity.class.getName(), browse.getComponent().getClassName());
		assertEquals("http://immob.example/advt/about.html", browse.getStringExtra("url"));
		BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, browse).setup().get();
		WebView page = (WebView) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://immob.example/advt/about.html", shadowOf(page).getLastLoadedUrl());

		mgr.close();
		idle();
		assertEquals(ViewState.CLOSE, web.getViewState());
		assertTrue(wall.isFinishing());
	}

	@Test
	public void downloadFetchesReportsNotifiesAndInstallsTheApp() throws Exception {
		String pkg = "com.example.demo";
		mgr.report(StoragePaths.statPath + "/click?ad=7&package=" + pkg);
		mgr.download(StoragePaths.advtPath + "demo.apk", pkg, "Demo app", StoragePaths.statPath + "/download?ad=7&package=" + pkg);
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
		Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
		waitFor(() -> DownloadService.queryIsDownloadBy(app, pkg) == 3);

		assertTrue(LmServer.REPORTS.toString(), LmServer.REPORTS.containsAll(Arrays.asList("click 7 " + pkg, "download 7 " + pkg)));
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(Arrays.equals(Files.readAllBytes(Paths.get("stubs/data/lm/demo.apk")),
				Files.readAllBytes(Paths.get(install.getData().getPath()))));
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals("Demo app", shadowOf(nm).getAllNotifications().get(0).extras.getString("android.title"));
		assertTrue(js(), js().contains("state:'3',packagename:\"" + pkg + "\""));
		assertNull(DownloadService.getCurrentDownloadData());
	}

	@Test
	public void downloadsQueueOneAtATimeAndAFailedOneEndsAfterItsRetries() {
		mgr.download(StoragePaths.advtPath + "demo.apk", "com.example.first", "First", null);
		mgr.download(StoragePaths.advtPath + "demo.apk", "com.example.first", "First", null);
		mgr.download(StoragePaths.advtPath + "gone.apk", "com.example.gone", "Gone", null);
		DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
		for (Intent start; (start = shadowOf(app).getNextStartedService()) != null;) {
			service.onStart(start, 1);
		}
		assertEquals("Already in the download queue", ShadowToast.getTextOfLatestToast());
		assertEquals(1, DownloadService.queryIsCurrentDownload(app, "com.example.first"));
		assertEquals(2, DownloadService.queryIsCurrentDownload(app, "com.example.gone"));
		waitFor(() -> js().contains("state:'4',packagename:\"com.example.gone\""));
		assertEquals(3, DownloadService.queryIsDownloadBy(app, "com.example.first"));
		assertEquals(-1, DownloadService.queryIsCurrentDownload(app, "com.example.gone"));
	}

	@Test
	public void inlineVideoAndAudioPlayReportAndGoAwayAtTheirEnd() {
		mgr.playVideo(StoragePaths.advtPath + "demo.mp4", "{\"autoplay\":true,\"stopStyle\":\"exit\"}");
		idle();
		VideoView video = (VideoView) wall.findViewById(10);
		assertNotNull(video);
		assertTrue(video.isPlaying());
		shadowOf(video).getOnErrorListener().onError(null, 1, 0);
		idle();
		assertTrue(js(), js().startsWith("javascript:window.immobview.fireErrorEvent(") && js().contains("\"playVideo\")"));
		assertNull(wall.findViewById(10));

		mgr.playVideo(StoragePaths.advtPath + "demo.mp4", "{\"autoplay\":true,\"stopStyle\":\"exit\"}");
		idle();
		video = (VideoView) wall.findViewById(10);
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		idle();
		assertTrue(js(), js().contains("{\"video\":{ \"elapsetime\": 0}}"));
		assertNull(wall.findViewById(10));

		// the page's Audio button: the same inline player, 1x1, reporting as audio
		mgr.playAudio(StoragePaths.advtPath + "demo.wav", "{\"autoplay\":true,\"stopStyle\":\"exit\"}");
		idle();
		VideoView audio = (VideoView) wall.findViewById(10);
		assertTrue(audio.isPlaying());
		assertEquals(1, audio.getLayoutParams().width);
		assertEquals("http://immob.example/advt/demo.wav", shadowOf(audio).getVideoURIString());
		shadowOf(audio).getOnCompletionListener().onCompletion(null);
		idle();
		assertTrue(js(), js().contains("{\"audio\":{ \"elapsetime\": 0}}"));
		assertNull(wall.findViewById(10));
	}

	@Test
	public void fullScreenVideoEndsTheAdAndRestoresTheVolume() {
		List<ImmobView> dismissed = new ArrayList<ImmobView>();
		immob.setAdListener(new LMAdListener() {
			public void onAdReceived(ImmobView v) {
			}

			public void onFailedToReceiveAd(ImmobView v, int code) {
			}

			public void onPresentScreen(ImmobView v) {
			}

			public void onDismissScreen(ImmobView v) {
				dismissed.add(v);
			}

			public void onLeaveApplication(ImmobView v) {
			}
		});
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		mgr.playVideo(StoragePaths.advtPath + "demo.mp4", "{\"startStyle\":\"fullscreen\",\"stopStyle\":\"exit\",\"audio\":true}");
		idle();
		Intent full = shadowOf(app).getNextStartedActivity();
		assertEquals(LMActionHandler.class.getName(), full.getComponent().getClassName());
		assertTrue(full.getBooleanExtra("mute", false) && full.getBooleanExtra("isexit", false));

		ActivityController<LMActionHandler> player = Robolectric.buildActivity(LMActionHandler.class, full).setup();
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		shadowOf(LMActionHandler.getVideoView(player.get())).getOnCompletionListener().onCompletion(null);
		idle();
		assertTrue(player.get().isFinishing());
		assertEquals(ViewState.CLOSE, web.getViewState());
		assertEquals(Arrays.asList(immob, immob), dismissed);
		player.pause().stop();
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	private String js() {
		return shadowOf(web).getLastLoadedUrl();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			idle();
		}
	}
}
