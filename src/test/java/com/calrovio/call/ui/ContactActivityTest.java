package com.calrovio.call.ui;

import static com.calrovio.call.app.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calrovio.call.R;
import com.calrovio.call.app.FakeProviders;
import com.calrovio.call.services.CallService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.call.CallServer;

@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {
	private FakeProviders providers;
	private ContactActivity activity;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		CallServer.start();
		Accounts.signIn(5);
		providers = FakeProviders.install();
		providers.addContact("Alice", false, "13800000001");
		providers.addContact("Bob", true, "13800000002", "13800000003");
		providers.addContact("Carl", false, "02012345678");
		activity = Robolectric.buildActivity(ContactActivity.class).setup().get();
		list = (ListView) activity.findViewById(R.id.contact_listView);
		waitFor(() -> list.getCount() == 3);
	}

	private String name(int row) {
		return ((ContentValues) list.getItemAtPosition(row)).getAsString("name");
	}

	@Test
	public void listIndexSearchAndStarredTab() throws Exception {
		assertEquals("Alice", name(0));
		View index = activity.findViewById(R.id.contact_MyLetterListView01);
		index.layout(0, 0, 20, 270);
		// row 2 of the index ("#", "A", "B", ...) is B
		index.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 25, 0));
		assertEquals("B", activity.floatingLetterView.getText().toString());
		assertEquals(View.VISIBLE, activity.floatingLetterView.getVisibility());

		activity.searchEdit.setText("138000000");
		waitFor(() -> list.getCount() == 3 && activity.searchResults.size() == 3);
		activity.searchEdit.setText("Ca");
		waitFor(() -> list.getCount() == 1);
		assertEquals("Carl", name(0));
		activity.findViewById(R.id.contact_clear_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, list.getCount());

		activity.findViewById(R.id.contact_sort_by_phone).performClick();
		assertEquals(1, list.getCount());
		assertEquals("Bob", name(0));
	}

	@Test
	public void rowButtonCallsOrOffersTheNumbers() throws Exception {
		View bob = list.getAdapter().getView(1, null, list);
		bob.findViewById(R.id.selectTextView).performClick();
		// two numbers and cancel
		assertEquals(3, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);
		View alice = list.getAdapter().getView(0, null, list);
		alice.findViewById(R.id.selectTextView).performClick();
		// the reply's toast ends the call's work
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertTrue(CallServer.CALLS.contains("13800000001"));
	}

	@Test
	public void rowOpensDetailAndMenuDeletesThroughTheProvider() throws Exception {
		shadowOf(list).performItemClick(1);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(ContactDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("Bob", detail.getStringExtra("name"));

		Robolectric.buildService(CallService.class).create();
		final View row = list.getAdapter().getView(0, null, list);
		activity.onContextItemSelected(new RoboMenuItem(2) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(row, 0, 0);
			}
		});
		// the service sees the change and the list reloads
		waitFor(() -> list.getCount() == 2);
		assertEquals("Bob", name(0));
		Cursor left = providers.db().rawQuery("SELECT COUNT(*) FROM contacts", null);
		left.moveToFirst();
		assertEquals(2, left.getInt(0));
	}

	@Test
	public void detailStarsTheContactAndDialsANumber() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactDetailActivity.class)
				.putExtra("id", 3).putExtra("name", "Carl").putExtra("starred", 0);
		ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class, intent).setup().get();
		detail.findViewById(R.id.contact_detail_fav_image).performClick();
		String starred = RuntimeEnvironment.getApplication().getString(R.string.star_add);
		waitFor(() -> starred.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(starred, ShadowToast.getTextOfLatestToast());
		Cursor c = providers.db().rawQuery("SELECT starred FROM contacts WHERE _id = 3", null);
		c.moveToFirst();
		assertEquals(1, c.getInt(0));

		ListView numbers = (ListView) detail.findViewById(R.id.contact_detail_list_view);
		shadowOf(numbers).performItemClick(0);
		waitFor(() -> !starred.equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(CallServer.CALLS.contains("02012345678"));
	}
}
