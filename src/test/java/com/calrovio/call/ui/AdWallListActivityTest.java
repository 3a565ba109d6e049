package com.calrovio.call.ui;

import static com.calrovio.call.app.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calrovio.call.CallApplication;
import com.calrovio.call.R;
import com.calrovio.call.ad.LiMeiWallActivity;
import com.calrovio.call.ad.WallDlActivity;
import com.calrovio.call.dmwall.data.OfferWallTest;
import com.calrovio.call.dmwall.data.OfferWallView;
import com.calrovio.call.ryjf.scorewall.ScoreWallActivity;
import com.eltaria.activity.callOfferAppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.call.CallServer;
import stubs.dmwall.WallServer;
import stubs.eltaria.DianJinServer;
import stubs.ryjf.RyjfServer;

@RunWith(RobolectricTestRunner.class)
public class AdWallListActivityTest {

	private CallServer.Account account;

	@Before
	public void setUp() throws Exception {
		CallServer.start();
		DianJinServer.start();
		RyjfServer.start();
		WallServer.start();
		account = Accounts.signIn(30);
	}

	@Test
	public void wallListAndBalanceAreShownAndAnItemOpensItsWall() throws Exception {
		ActivityController<AdWallListActivity> controller = Robolectric.buildActivity(AdWallListActivity.class).setup();
		AdWallListActivity activity = controller.get();
		ListView list = (ListView) activity.findViewById(R.id.listView_ad_wall);
		TextView query = (TextView) activity.findViewById(R.id.action_query);
		waitFor(() -> list.getAdapter() != null && query.getText().toString().endsWith("分钟"));
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("30分钟", query.getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.layout_ad_wall_loading).getVisibility());

		// each item opens its wall: types 1, 2, 4, 5 their screens, type 7 its dialog
		String[] screens = { callOfferAppActivity.class.getName(), ScoreWallActivity.class.getName(),
				LiMeiWallActivity.class.getName(), WallDlActivity.class.getName() };
		for (int i = 0; i < screens.length; i++) {
			list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
			Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(screens[i], started.getComponent().getClassName());
		}
		list.performItemClick(list.getAdapter().getView(4, null, list), 4, 4);
		waitFor(() -> OfferWallTest.shown(OfferWallView.class) != null);
		// the DianJin wall is kept on the application until the list closes
		assertNotNull(CallApplication.adWallDianjin);
		controller.destroy();
		assertNull(CallApplication.adWallDianjin);
	}

	@Test
	public void spentWallPointsBecomeCallCredit() throws Exception {
		AdWallListActivity activity = Robolectric.buildActivity(AdWallListActivity.class).setup().get();
		activity.sendBroadcast(new Intent("com.calrovio.call.intent.extra.ACTION_DINANJIN_SPEND_BALANCE").putExtra("money",
				Integer.valueOf(20)));
		waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(50, account.credit);
	}

	@Test
	public void withoutNetworkTheEmptyViewRetriesOnClick() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		AdWallListActivity activity = Robolectric.buildActivity(AdWallListActivity.class).setup().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_error_message).getVisibility());

		shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
				android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				android.net.NetworkInfo.State.CONNECTED));
		activity.findViewById(R.id.layout_ad_wall_loading).performClick();
		ListView list = (ListView) activity.findViewById(R.id.listView_ad_wall);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(View.GONE, activity.findViewById(R.id.layout_ad_wall_loading).getVisibility());
	}
}
