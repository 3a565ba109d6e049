package com.calrovio.call.dmwall.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.VideoView;

import com.calrovio.call.ad.OfferWall;
import com.calrovio.call.dmwall.ad.cache.AdCacheManager;
import com.calrovio.call.dmwall.ad.overlay.VideoPlayer;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.dmwall.WallServer;

/** The offer wall as the app opens it (new OfferWall(activity, user).showWall()), on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OfferWallTest {
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		WallServer.start();
		WallServer.REPORTS.clear();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(condition.getAsBoolean());
	}

	static boolean reported(String path, String type) {
		return WallServer.REPORTS.stream().anyMatch(r -> path.equals(r.get("path")) && (type == null || type.equals(r.get("type"))));
	}

	public static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	public static <T extends View> T shown(Class<T> type) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			T view = d.isShowing() ? find(d.getWindow().getDecorView(), type) : null;
			if (view != null) {
				return view;
			}
		}
		return null;
	}

	/** Navigates the wall's page to url, as a click in the page does. */
	static void nav(OfferWallView view, String url) {
		assertTrue(shadowOf(view.webView).getWebViewClient().shouldOverrideUrlLoading(view.webView, url));
	}

	/** Opens the wall and, as the page does first, asks for the offers; returns the data handed to the page. */
	private JSONObject openWall() throws Exception {
		new OfferWall(activity, "user").showWall();
		await(() -> shown(OfferWallView.class) != null);
		OfferWallView view = shown(OfferWallView.class);
		nav(view, "ow://initTemplate?callback=owInit");
		await(() -> String.valueOf(shadowOf(view.webView).getLastEvaluatedJavascript()).startsWith("owInit({"));
		String js = shadowOf(view.webView).getLastEvaluatedJavascript();
		return new JSONObject(js.substring("owInit(".length(), js.length() - 1));
	}

	@Test
	public void wallShowsTheOffersAndReportsIt() throws Exception {
		JSONObject data = openWall();
		assertEquals("Stand-in Game", data.getJSONArray("todo_list").getJSONObject(0).getString("name"));
		assertFalse(data.getJSONArray("todo_list").getJSONObject(0).getBoolean("installed"));
		assertEquals("Stand-in Maps", data.getJSONArray("done_list").getJSONObject(0).getString("name"));
		assertTrue(data.getJSONObject("control").getBoolean("video_enable"));
		await(() -> reported("/ow/erp", "wall_present") && reported("/ow/model", null));

		OfferWallView view = shown(OfferWallView.class);
		nav(view, "ow://impReport?ids=101%2C102&trs=tr101%2Ctr102");
		await(() -> WallServer.REPORTS.stream().anyMatch(r -> "show_list".equals(r.get("type")) && "101,102".equals(r.get("ids"))));
		nav(view, "ow://close");
		await(() -> reported("/ow/erp", "wall_close"));
		assertNull(shown(OfferWallView.class));
	}

	@Test
	public void downloadInstallsTheOfferAndRunsIt() throws Exception {
		JSONObject offer = openWall().getJSONArray("todo_list").getJSONObject(0);
		OfferWallView view = shown(OfferWallView.class);
		nav(view, "ow://" + offer.getString("action_url") + "&id=101");
		await(() -> reported("/ow/crp", "item_clicked") && reported("/ow/erp", "download_start")
				&& reported("/ow/erp", "download_finish") && shadowOf(activity.getApplication()).peekNextStartedActivity() != null);
		Intent install = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("stand-in APK of the offer wall (not installable)\n",
				new String(java.nio.file.Files.readAllBytes(new File(install.getData().getPath()).toPath())));

		String pkg = "com.example.standin.game";
		addLauncher(pkg);
		activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
		await(() -> reported("/ow/erp", "install_success"));
		assertEquals(pkg, shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getPackageName());
	}

	private void addLauncher(String pkg) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = pkg;
		info.activityInfo.name = pkg + ".Main";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), info);
	}

	@Test
	public void launchAppealToastAndLandingPage() throws Exception {
		JSONObject data = openWall();
		OfferWallView view = shown(OfferWallView.class);
		addLauncher("com.example.standin.notes");
		nav(view, "ow://launch?pkg=com.example.standin.notes&id=103");
		assertEquals("com.example.standin.notes", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
		await(() -> reported("/ow/sdkarp", "act") && reported("/ow/erp", "la_success"));

		nav(view, "ow://appealinfo?name=Stand-in%20Game&id=101&email=");
		nav(view, "ow://appealinfo?name=Stand-in%20Game&id=101&email=a%40b.example");
		await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, WallServer.REPORTS.stream().filter(r -> "appeal".equals(r.get("path"))).count());
		assertEquals(1, ShadowToast.shownToastCount());

		nav(view, "ow://toast?msg=%E5%B7%B2%E5%AE%8C%E6%88%90");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("已完成", ShadowToast.getTextOfLatestToast());

		nav(view, "ow://" + data.getJSONArray("todo_list").getJSONObject(1).getString("action_url") + "&id=102");
		Dialog landing = ShadowDialog.getLatestDialog();
		assertTrue(landing.isShowing());
		landing.dismiss();
		await(() -> reported("/ow/erp", "load_cancel"));
	}

	/** Opens the video from the wall (twice when the first click came before the video was cached). */
	private VideoView playVideo(OfferWallView view) throws Exception {
		File cached = new File(activity.getFilesDir(), "ow_video/v201");
		nav(view, "ow://video");
		await(cached::isFile);
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		if (shown(VideoPlayer.class) == null) {
			nav(view, "ow://video");
		}
		await(() -> shown(VideoPlayer.class) != null);
		VideoView video = find(shown(VideoPlayer.class), VideoView.class);
		assertEquals(cached.getAbsolutePath(), shadowOf(video).getVideoPath());
		return video;
	}

	@Test
	public void videoPlaysFromTheCacheAndReportsItsImpressions() throws Exception {
		openWall();
		OfferWallView view = shown(OfferWallView.class);
		VideoView video = playVideo(view);
		shadowOf(video).getOnPreparedListener().onPrepared(null);
		await(() -> WallServer.REPORTS.stream().anyMatch(r -> "/ow/imp".equals(r.get("path")) && "start".equals(r.get("phase"))));
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		await(() -> reported("/ow/sdkarp", "video_play_act")
				&& WallServer.REPORTS.stream().anyMatch(r -> "finish".equals(r.get("phase"))));
		assertEquals("v201", AdCacheManager.getCacheIds(activity)[1]);
		// The video stays open with its detail page, whose close link closes it.
		WebView page = find(shown(VideoPlayer.class), WebView.class);
		assertTrue(String.valueOf(shadowOf(page).getLastLoadedUrl()).endsWith("/ow/res/detail.html"));
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "ow://videoclose"));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shown(VideoPlayer.class));
		assertEquals(1, WallServer.REPORTS.stream().filter(r -> "finish".equals(r.get("phase"))).count());

		// Played through: the server has no other video, so the wall says so.
		nav(view, "ow://video");
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("现在没有视频啦，去免费获取更多金币？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void closingTheVideoEarlyAsksFirst() throws Exception {
		openWall();
		VideoView video = playVideo(shown(OfferWallView.class));
		shadowOf(video).getOnPreparedListener().onPrepared(null);
		ImageButton close = find(shown(VideoPlayer.class), ImageButton.class);
		close.performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("现在关闭将得不到奖励，确定关闭吗？", shadowOf(ask).getMessage());
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		await(() -> reported("/ow/erp", "video_resume"));
		assertTrue(shown(VideoPlayer.class) != null);

		close.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		await(() -> reported("/ow/erp", "video_stop"));
		assertNull(shown(VideoPlayer.class));
		assertFalse(WallServer.REPORTS.stream().anyMatch(r -> "finish".equals(r.get("phase"))));
	}
}
