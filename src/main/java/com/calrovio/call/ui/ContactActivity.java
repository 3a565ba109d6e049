/*
 * Shows the contacts list with a letter index, two tabs (all and starred), a search box and a
 * context menu for editing or updating a contact. onCreate binds the views, adds a floating letter
 * view as a separate window and starts ContactInitTask on a background thread. Lists are shown
 * through showContacts, which installs a fresh adapter and its listeners. onStart publishes a
 * ContactLoadHandler in HandlerUtil.serviceHandler; onDestroy clears it only if it is still this
 * activity's handler, then removes the overlay window. The back key sends the user to the home
 * screen instead of finishing the activity.
 */
package com.calrovio.call.ui;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.calrovio.call.R;
import com.calrovio.call.utils.ActivityStack;
import com.calrovio.call.utils.AppStateUtils;
import com.calrovio.call.utils.ContactUtil;
import com.calrovio.call.utils.HandlerUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 通讯录联系人列表类.
 * 
 */
public class ContactActivity extends Activity
{

	Handler letterHandler;
	ListView listView;
	TextView floatingLetterView;
	EditText searchEdit;
	private MyLetterListView letterListView;
	String[] sections;
	HashMap letterIndexMap;
	private WindowManager windowManager;
	SharedPreferences prefs;
	ContactUtil contactCache;
	TextView sortByNameView, sortByPhoneView;
	Context context;
	HideViewRunnable hideLetterTask;
	BaseAdapter adapter;
	private ImageButton clearButton;
	private ContactLoadHandler ownServiceHandler;

	/**
	 * Returns the upper-case first letter of the name, or "#" if it does not start with a Latin letter.
	 */
	static String letterOf(String name)
	{
		if (name != null && name.trim().length() != 0)
		{
			String first = String.valueOf(name.trim().charAt(0));
			// Only the first trimmed character is tested. For example, "  alice" gives "A", while
			// "123", a non-Latin first character, null and blank names all give "#".
			if (Pattern.compile("^[A-Za-z]+$").matcher(first).matches())
			{
				return first.toUpperCase();
			}
		}
		return "#";
	}

	static void showContacts(ContactActivity activity, List contacts)
	{
		// Each call replaces the adapter and attaches the listeners again; it touches the
		// ListView, so it must run on the UI thread.
		activity.adapter = new ContactAdapter(activity, activity, contacts);
		activity.listView.setAdapter(activity.adapter);
		activity.listView.setOnItemClickListener(new ContactDetailOpenListener(activity));
		activity.listView.setOnCreateContextMenuListener(new ContactMenuCreator(activity));
	}

	void showContacts(List contacts)
	{
		showContacts(this, contacts);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);
		ActivityStack.getInstance().addActivity(this);

		this.context = this;
		this.prefs = PreferenceManager.getDefaultSharedPreferences(this);

		this.listView = ((ListView) findViewById(R.id.contact_listView));
		this.letterListView = ((MyLetterListView) findViewById(R.id.contact_MyLetterListView01));
		this.letterListView.setOnLetterChangedListener(new ContactLetterListener(this));

		this.letterIndexMap = new HashMap();

		this.letterHandler = new Handler();
		this.hideLetterTask = new HideViewRunnable(this);

		// Inflated without a parent, because it is shown through the window manager rather than in
		// the activity layout.
		this.floatingLetterView = ((TextView) LayoutInflater.from(this).inflate(R.layout.icon_index, null));
		this.floatingLetterView.setVisibility(View.INVISIBLE);

		final WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, 2, 24, -3);
		this.windowManager = ((WindowManager) getSystemService("window"));
		// The overlay lives outside the activity's view tree, so onDestroy has to remove it
		// explicitly.
		this.windowManager.addView(this.floatingLetterView, params);

		this.contactCache = new ContactUtil();

		this.clearButton = ((ImageButton) findViewById(R.id.contact_clear_button));
		this.clearButton.setOnClickListener(new ClearSearchListener(this));

		this.sortByNameView = ((TextView) findViewById(R.id.contact_sort_by_full_name));
		this.sortByPhoneView = ((TextView) findViewById(R.id.contact_sort_by_phone));

		// Contacts are loaded on a background thread so onCreate does not block the UI.
		new Thread(new ContactInitTask(this)).start();

		this.sortByNameView.setOnClickListener(new ContactAllTabListener(this));

		this.sortByPhoneView.setOnClickListener(new ContactStarredTabListener(this));

		this.searchEdit = ((EditText) findViewById(R.id.contact_search));
		this.searchEdit.addTextChangedListener(new ContactSearchWatcher(this));
	}

	@Override
	public boolean onContextItemSelected(MenuItem observableItem)
	{
		int menuId = observableItem.getItemId();
		AdapterView.AdapterContextMenuInfo itemInfo = (AdapterView.AdapterContextMenuInfo) observableItem.getMenuInfo();
		// Each adapter item is a ContentValues, and its "id" holds the contact id used below.
		ContentValues selectedContentValue = (ContentValues) this.adapter.getItem(itemInfo.position);
		switch (menuId)
		{
		case 1:
		{
			// Item 1 opens the system editor on the contact's URI.
			long contactId = selectedContentValue.getAsLong("id").longValue();
			Intent intent = new Intent("android.intent.action.EDIT");
			intent.setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId));
			// Request code 1 identifies the result from the system editor.
			startActivityForResult(intent, 1);
			break;
		}
		case 2:
		{
			// Item 2 runs ContactUpdateTask on the selected contact off the UI thread.
			new Thread(new ContactUpdateTask(this, selectedContentValue)).start();
			break;
		}
		default:
			break;
		}
		// Returns true for every item, so the selection is always consumed here.
		return true;
	}

	@Override
	public boolean onKeyDown(
			int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Launching the home intent moves the app to the background instead of destroying the
			// activity; returning true consumes the back key.
			Intent localIntent = new Intent("android.intent.action.MAIN");
			localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			localIntent.addCategory("android.intent.category.HOME");
			startActivity(localIntent);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	List allContacts = new ArrayList();
	List starredContacts = new ArrayList();
	List searchResults = new ArrayList();
	/**
	 * Mirrors the "select_bar" preference, which onResume reloads.
	 */
	int selectedTab = 0;
	Runnable displayUpdater = new ContactBarRestorer(this);
	Runnable searchUpdater = new ContactReloadTask(this);
	TextView titleView;

	public final void deleteContact(
			long contactID)
	{
		// Reads the raw_contact_id of every data row of the contact, and each one becomes a delete
		// of that raw contact. The batch runs only if at least one row exists, and any error from
		// it is ignored; the cursor is closed either way.
		Cursor c = getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[]
		{ "raw_contact_id" }, "contact_id" + '=' + contactID, null, null);
		ArrayList<ContentProviderOperation> operations = new ArrayList();
		if (c.moveToFirst())
		{
			do
			{
				int rawContactIdColumn = c.getColumnIndex("raw_contact_id");
				long RAW_CONTACT_ID = c.getLong(rawContactIdColumn);
				ContentProviderOperation.Builder builder = ContentProviderOperation
						.newDelete(ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, RAW_CONTACT_ID));
				operations.add(builder.build());
			} while (c.moveToNext());
			try
			{
				getContentResolver().applyBatch("com.android.contacts", operations);
			} catch (Exception e)
			{
			}
		}
		c.close();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		selectedTab = prefs.getInt("select_bar", 1);
		// A stored tab of 2 reloads the starred contacts on every resume.
		if (selectedTab == 2)
		{
			new Thread(new StarredContactLoadTask(this)).start();
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		AppStateUtils.onActivityPaused();
		// Clearing the text notifies ContactSearchWatcher, so the list is unfiltered when the user
		// returns.
		searchEdit.getText().clear();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// onStart runs on the main thread, so the handler is bound to the UI looper.
		Looper looper = Looper.myLooper();
		this.ownServiceHandler = new ContactLoadHandler(this, looper, this);
		HandlerUtil.serviceHandler = this.ownServiceHandler;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The check keeps a newer instance's handler from being cleared by an older activity being
		// destroyed.
		if (HandlerUtil.serviceHandler == this.ownServiceHandler)
		{
			HandlerUtil.serviceHandler = null;
		}
		try
		{
			this.floatingLetterView.setVisibility(View.INVISIBLE);
			// Wrapped in try because removing a view that is not attached throws.
			this.windowManager.removeView(this.floatingLetterView);
		} catch (Exception localException)
		{
			localException.printStackTrace();
		}
	}
}
