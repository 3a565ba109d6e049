package com.eltaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.calrovio.call.ad.DianJinWall;
import com.eltaria.appdownload.callDownloadService;
import com.eltaria.other.AppDownloadAdapter;
import com.eltaria.other.AppDownloader;
import com.eltaria.other.AppInfo;
import com.eltaria.other.AppInstallState;
import com.eltaria.other.DownloadQueue;
import com.eltaria.other.DownloadHelper;
import com.eltaria.other.OfferAppAdapter;
import com.eltaria.ui.widget.xlist.XListView;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stubs.eltaria.DianJinServer;
import stubs.eltaria.DianJinWallServer;

/**
 * The offer wall as the app opens it (DianJinWall.showWall), on the DianJin stand-in: the list,
 * an offer's detail, downloading and installing an offer, and the points mall.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferWallScreensTest {
	private Application app;
	private callOfferAppActivity wall;

	@Before
	public void setUp() throws Exception {
		DianJinWallServer.start();
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE");
	}

	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; !done.getAsBoolean(); i++) {
			assertTrue("timed out", i < 200);
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static <T extends View> T find(View root, Class<T> type, int id) {
		if (type.isInstance(root) && (id == 0 || root.getId() == id)) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type, id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Opens the wall as the app does and waits for the app page's first list page. */
	private OfferAppAdapter openWall() throws Exception {
		new DianJinWall(app).showWall();
		Intent wall = shadowOf(app).getNextStartedActivity();
		assertEquals(callOfferAppActivity.class.getName(), wall.getComponent().getClassName());
		this.wall = Robolectric.buildActivity(callOfferAppActivity.class, wall).setup().get();
		XListView list = find(this.wall.getWindow().getDecorView(), XListView.class, 0);
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
		OfferAppAdapter adapter = (OfferAppAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		return adapter;
	}

	static TextView findText(View root, String text) {
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
			return (TextView) root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			TextView found = findText(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private View row(OfferAppAdapter adapter, int position) {
		return adapter.getView(position, null, new android.widget.FrameLayout(app));
	}

	@Test
	public void wallListsTheOffersOfTheServer() throws Exception {
		OfferAppAdapter adapter = openWall();
		AppInfo first = (AppInfo) adapter.getItem(0);
		assertEquals(DianJinServer.offers().getJSONObject(0).getString("app_name"), first.getName());
		assertNotNull(find(row(adapter, 0), android.widget.TextView.class, 10001));
	}

	@Test
	public void detailAndMoreRewardShowTheAppOfTheRow() throws Exception {
		OfferAppAdapter adapter = openWall();
		AppInfo offer = (AppInfo) adapter.getItem(1);
		View row = row(adapter, 1);
		find(row, View.class, 10100).performClick();
		Intent detail = shadowOf(app).getNextStartedActivity();
		callDetailActivity screen = Robolectric.buildActivity(callDetailActivity.class, detail).setup().get();
		DetailView view = callDetailActivity.getDetailView(screen);
		await(() -> view.descriptionExpandedView.getText().length() > 0);
		assertEquals(DianJinWallServer.offer(offer.getId()).getString("app_detail"), view.descriptionExpandedView.getText().toString());
		assertEquals(View.VISIBLE, view.getDetailMoreRewardView().getVisibility());

		find(row, View.class, 10111).performClick();
		android.widget.ListView tasks = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.ListView.class, 0);
		await(() -> tasks.getAdapter().getCount() == 2);
	}

	@Test
	public void downloadedOfferIsHandedToTheInstaller() throws Exception {
		OfferAppAdapter adapter = openWall();
		AppInfo first = (AppInfo) adapter.getItem(0);
		find(row(adapter, 0), View.class, 10009).performClick();
		Intent command;
		do {
			command = shadowOf(app).getNextStartedService();
		} while (!command.getComponent().getClassName().equals(callDownloadService.class.getName()));
		Robolectric.buildService(callDownloadService.class, command).create().startCommand(0, 1);
		File apk = new File(DownloadHelper.getDownloadPath(app, first.getDownloadUrl()));
		Intent[] install = new Intent[1];
		await(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		assertEquals(apk.getAbsolutePath(), install[0].getData().getPath());
		assertEquals(java.nio.file.Files.size(DianJinServer.DATA.resolve("notes.apk")), apk.length());

		// the menu's download manager lists it among the finished downloads; in edit mode its button deletes it
		callOfferAppActivity.showMenuOf(wall);
		findText(wall.getWindow().getDecorView(), "下载管理").performClick();
		callDownloadManagerActivity manager = Robolectric.buildActivity(callDownloadManagerActivity.class,
				shadowOf(app).getNextStartedActivity()).setup().get();
		ExpandableListView groups = find(manager.getWindow().getDecorView(), ExpandableListView.class, 0);
		AppDownloadAdapter downloads = (AppDownloadAdapter) groups.getExpandableListAdapter();
		int finished = downloads.getChildrenCount(1) - 1;
		assertEquals(first.getDownloadUrl(), downloads.getApp(1, finished).getDownloadUrl());
		findText(manager.getWindow().getDecorView(), "编辑").performClick();
		find(downloads.getChildView(1, finished, true, null, groups), Button.class, 0).performClick();
		assertEquals(finished, downloads.getChildrenCount(1));
		assertFalse(apk.exists());
	}

	@Test
	public void missingApkLeavesTheDownloadPaused() throws Exception {
		openWall();
		AppInfo offer = new AppInfo();
		offer.setId(199);
		offer.setName("Gone");
		offer.setPackageName("com.example.offer.gone");
		offer.setDownloadUrl("http://ads.example/data/gone.apk");
		DownloadQueue.getList(1).add(offer);
		AppDownloader.startDownload(app, offer);
		Intent command;
		do {
			command = shadowOf(app).getNextStartedService();
		} while (!command.getComponent().getClassName().equals(callDownloadService.class.getName()));
		Robolectric.buildService(callDownloadService.class, command).create().startCommand(0, 1);
		await(() -> offer.getAppInstallState() == AppInstallState.APP_DOWNLOAD_PAUSE);
		assertEquals("Gone 下载失败", ShadowToast.getTextOfLatestToast());
		assertFalse(AppDownloader.downloading);
		DownloadQueue.getList(1).remove(offer);
	}

	@Test
	public void mallShowsTheFailViewWhenAPageIsMissing() throws Exception {
		Intent intent = new Intent(app, callMarketActivity.class).putExtra("style", 3);
		callMarketActivity mall = Robolectric.buildActivity(callMarketActivity.class, intent).setup().get();
		WebView web = callMarketActivity.getWebView(mall);
		ShadowWebView shadow = shadowOf(web);
		String account = "http://mall.example/index.php/sdk_web/exchange/account/";
		shadow.getWebViewClient().shouldOverrideUrlLoading(web, account);
		assertEquals(account, shadow.getLastLoadedUrl());
		shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://mall.example/index.php/sdk_web/none/");
		await(() -> web.getVisibility() == View.INVISIBLE);
	}
}
