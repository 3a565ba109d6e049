package com.calrovio.call.ads;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The record of the apps the download service was asked for, and their states (1 downloading,
 * 3 downloaded, 4 failed).
 */
public final class DownloadDatabase extends SQLiteOpenHelper {
	private static final String TABLE = "download";
	private static final String[] COLUMNS = { "package", "name", "url", "path", "file", "state" };
	private static DownloadDatabase instance;
	private final Context context;

	private DownloadDatabase(Context context) {
		super(context, "immob_download.db", null, 1);
		this.context = context;
	}

	public static synchronized DownloadDatabase getInstance(Context context) {
		Context app = context.getApplicationContext();
		if (instance == null || instance.context != app) {
			instance = new DownloadDatabase(app);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE download (package TEXT PRIMARY KEY, name TEXT, url TEXT, path TEXT, file TEXT, state INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public DownloadRequest queryByPackage(String packageName) {
		List<DownloadRequest> list = query("package = ?", packageName);
		return list.isEmpty() ? null : list.get(0);
	}

	public List<DownloadRequest> queryDataList(int state) {
		return query("state = ?", String.valueOf(state));
	}

	private List<DownloadRequest> query(String where, String arg) {
		List<DownloadRequest> list = new ArrayList<DownloadRequest>();
		Cursor c = getReadableDatabase().query(TABLE, COLUMNS, where, new String[] { arg }, null, null, null);
		try {
			while (c.moveToNext()) {
				DownloadRequest d = new DownloadRequest();
				d.setApiUrl(c.getString(0));
				d.setStatUrl(c.getString(1));
				d.setFwUrl(c.getString(2));
				d.setAdId(c.getString(3));
				d.setAction(c.getString(4));
				d.setRequestType(c.getInt(5));
				list.add(d);
			}
		} finally {
			c.close();
		}
		return list;
	}

	/** Records a new download, in state 1. */
	public void insert(DownloadRequest d) {
		ContentValues v = new ContentValues();
		v.put("package", d.getApiUrl());
		v.put("name", d.getStatUrl());
		v.put("url", d.getFwUrl());
		v.put("path", d.getAdId());
		v.put("file", d.getAction());
		v.put("state", 1);
		getWritableDatabase().insert(TABLE, null, v);
	}

	void updateState(String packageName, int state) {
		ContentValues v = new ContentValues();
		v.put("state", state);
		getWritableDatabase().update(TABLE, v, "package = ?", new String[] { packageName });
	}
}
