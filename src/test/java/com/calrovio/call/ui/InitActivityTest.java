package com.calrovio.call.ui;

import static com.calrovio.call.app.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.calrovio.call.R;
import com.calrovio.call.app.RealTabs;
import com.calrovio.call.services.CallService;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.call.CallServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabs.Host.class, RealTabs.Spec.class, RealTabs.Group.class, RealTabs.Tabs.class,
		RealTabs.NoSdkSandbox.class })
public class InitActivityTest {
	private SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		CallServer.start();
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	private static String text(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	@Test
	public void registerThenLogInOpensTheMainTabs() throws Exception {
		InitActivity activity = Robolectric.buildActivity(InitActivity.class).setup().get();
		EditText phone = (EditText) activity.findViewById(R.id.reg_et_phonenumber);
		phone.setText("1391234");
		activity.findViewById(R.id.reg_getcode).performClick();
		assertEquals(text(R.string.register_correct_phone), ShadowToast.getTextOfLatestToast());

		phone.setText("13912340000");
		activity.findViewById(R.id.reg_getcode).performClick();
		waitFor(() -> text(R.string.register_code_sent).equals(ShadowToast.getTextOfLatestToast()));
		String code = CallServer.CODES.get("13912340000");
		EditText codeEdit = (EditText) activity.findViewById(R.id.reg_et_validatecode);
		codeEdit.setText(code + "0");
		activity.findViewById(R.id.reg_btn).performClick();
		waitFor(() -> text(R.string.register_code_wrong).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(text(R.string.register_code_wrong), ShadowToast.getTextOfLatestToast());
		codeEdit.setText(code);
		activity.findViewById(R.id.reg_btn).performClick();
		waitFor(() -> shadowOf(activity).getNextStartedService() != null);

		CallServer.Account account = CallServer.ACCOUNTS.get(prefs.getString("account_username", ""));
		assertEquals("13912340000", account.phone);
		assertEquals(account.password, prefs.getString("account_password", ""));
		assertEquals("13912340000", prefs.getString("bind_phone", ""));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent main = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
		assertTrue(activity.isFinishing());

		MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, main).setup().get();
		assertEquals("dial_key", tabs.tabHost.getCurrentTabTag());
		assertTrue(tabs.getCurrentActivity() instanceof KeyboardActivity);
		tabs.findViewById(R.id.tab_contact).performClick();
		assertEquals("contact", tabs.tabHost.getCurrentTabTag());
		assertTrue(tabs.getCurrentActivity() instanceof ContactActivity);
		assertTrue(tabs.findViewById(R.id.tab_contact).isSelected());
		tabs.findViewById(R.id.tab_setting).performClick();
		assertEquals("setting", tabs.tabHost.getCurrentTabTag());
		assertTrue(tabs.getCurrentActivity() instanceof MoreActivity);
		tabs.sendBroadcast(new Intent("net_off"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(text(R.string.update_net_off), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unknownAccountIsToldAndTheAppCloses() throws Exception {
		prefs.edit().putString("account_username", "nobody").putString("account_password", "x").commit();
		InitActivity activity = Robolectric.buildActivity(InitActivity.class).setup().get();
		waitFor(() -> activity.isFinishing());
		assertEquals(text(R.string.registration_phone_error), ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(activity).getNextStartedService());
	}
}
