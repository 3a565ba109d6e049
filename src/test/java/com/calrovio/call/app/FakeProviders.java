package com.calrovio.call.app;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

/** The call log and contacts providers for tests: SQLite tables behind the URIs the app uses. */
public class FakeProviders extends ContentProvider {
	/** One database behind both authorities, new for each install. */
	private static SQLiteDatabase db;

	/** Registers both providers; returns the one instance. */
	public static FakeProviders install() {
		db = null;
		FakeProviders p = Robolectric.setupContentProvider(FakeProviders.class, CallLog.AUTHORITY);
		Robolectric.setupContentProvider(FakeProviders.class, ContactsContract.AUTHORITY);
		return p;
	}

	@Override
	public boolean onCreate() {
		if (db != null) {
			return true;
		}
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, name TEXT, date INTEGER,"
				+ " duration INTEGER, type INTEGER, new INTEGER)");
		db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, sort_key TEXT,"
				+ " starred INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id INTEGER, raw_contact_id INTEGER, data1 TEXT)");
		db.execSQL("CREATE VIEW contacts_view AS SELECT _id, display_name, sort_key, starred,"
				+ " (SELECT COUNT(*) > 0 FROM data WHERE contact_id = contacts._id) AS has_phone_number FROM contacts");
		db.execSQL("CREATE VIEW data_view AS SELECT data._id AS _id, contact_id, raw_contact_id, data1, data1 AS number,"
				+ " display_name, sort_key, starred FROM data JOIN contacts ON contacts._id = data.contact_id");
		return true;
	}

	/** Adds a contact with its numbers; returns its id. */
	public long addContact(String name, boolean starred, String... numbers) {
		ContentValues c = new ContentValues();
		c.put("display_name", name);
		c.put("sort_key", name.toUpperCase());
		c.put("starred", starred ? 1 : 0);
		long id = db.insert("contacts", null, c);
		for (String n : numbers) {
			ContentValues d = new ContentValues();
			d.put("contact_id", id);
			d.put("raw_contact_id", id);
			d.put("data1", n);
			db.insert("data", null, d);
		}
		return id;
	}

	public SQLiteDatabase db() {
		return db;
	}

	private String table(Uri uri) {
		String first = uri.getPathSegments().get(0);
		if ("calls".equals(first)) {
			return "calls";
		}
		return "contacts".equals(first) ? "contacts_view" : "data_view";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		if ("phone_lookup".equals(uri.getPathSegments().get(0))) {
			return db.query("data_view", new String[] { "display_name", "number", "contact_id AS _id" }, "data1 = ?",
					new String[] { uri.getLastPathSegment() }, null, null, null);
		}
		Cursor c = db.query(table(uri), projection, selection, args, null, null,
				sortOrder == null ? null : sortOrder.replace("COLLATE LOCALIZED", ""));
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = db.insert("calls", null, values);
		changed(uri);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		int n;
		if ("raw_contacts".equals(uri.getPathSegments().get(0))) {
			String[] id = { uri.getLastPathSegment() };
			n = db.delete("contacts", "_id = ?", id);
			db.delete("data", "raw_contact_id = ?", id);
		} else {
			n = db.delete("calls", selection, args);
		}
		changed(uri);
		return n;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		int n = db.update("contacts", values, "_id = ?", new String[] { uri.getLastPathSegment() });
		changed(uri);
		return n;
	}

	private void changed(Uri uri) {
		getContext().getContentResolver().notifyChange(uri, null);
		if (ContactsContract.AUTHORITY.equals(uri.getAuthority())) {
			// Android passes the provider's change down to observers of deeper URIs; Robolectric only
			// up, so the phone filter URI that CallService observes is told as well.
			getContext().getContentResolver().notifyChange(ContactsContract.CommonDataKinds.Phone.CONTENT_FILTER_URI, null);
		}
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
