package com.jallefen.sdk.dlplugin.util.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import com.jallefen.sdk.dlplugin.DownloadTask2;

/**
 * The engine's download records. A record reads back as a DownloadTask2 the way the engine uses
 * it: totalBytes holds the record id, packageName the download url and url the title.
 * States: 0 new, 1 running, 2 paused, 4 finished, 5 restarted.
 */
public final class TaskDatabase extends SQLiteOpenHelper {
	private static final long KEEP_MS = 14L * 24 * 60 * 60 * 1000;
	private static TaskDatabase instance;

	private final Context context;

	private TaskDatabase(Context context) {
		super(context, "dlplugin_tasks.db", null, 1);
		this.context = context;
	}

	public static synchronized TaskDatabase getInstance(Context context) {
		if (instance == null) {
			instance = new TaskDatabase(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE task (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, title TEXT,"
				+ " file_name TEXT, description TEXT, save_path TEXT, state INTEGER, created INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public long lastCleanTime() {
		return context.getSharedPreferences("dlplugin", Context.MODE_PRIVATE).getLong("last_clean", 0);
	}

	/** Drops the records of downloads finished over 14 days ago. */
	public void clearOldTasks() {
		long now = System.currentTimeMillis();
		getWritableDatabase().delete("task", "state = ? AND created < ?",
				new String[] { "4", String.valueOf(now - KEEP_MS) });
		context.getSharedPreferences("dlplugin", Context.MODE_PRIVATE).edit().putLong("last_clean", now).apply();
	}

	/** The downloads not finished yet. */
	public List queryAllTasks() {
		return query("state <> ?", "4");
	}

	public DownloadTask2 queryTask(long id) {
		return first(query("_id = ?", String.valueOf(id)));
	}

	public DownloadTask2 queryTaskByUrl(String url) {
		return first(query("url = ?", url));
	}

	public Object queryTaskByName(String title) {
		return first(query("title = ?", title));
	}

	public long insertTask(String fileName, String title, String url, String description) {
		ContentValues values = new ContentValues();
		values.put("file_name", fileName);
		values.put("title", title);
		values.put("url", url);
		values.put("description", description);
		values.put("state", 0);
		values.put("created", System.currentTimeMillis());
		return getWritableDatabase().insert("task", null, values);
	}

	/** A null value leaves its field as it is. */
	public void updateTask(long id, String description, int state, String savePath, String title) {
		ContentValues values = new ContentValues();
		values.put("state", state);
		if (description != null) {
			values.put("description", description);
		}
		if (savePath != null) {
			values.put("save_path", savePath);
		}
		if (title != null) {
			values.put("title", title);
		}
		getWritableDatabase().update("task", values, "_id = ?", new String[] { String.valueOf(id) });
	}

	public void deleteTask(long id) {
		getWritableDatabase().delete("task", "_id = ?", new String[] { String.valueOf(id) });
	}

	private static DownloadTask2 first(List<DownloadTask2> tasks) {
		return tasks.isEmpty() ? null : tasks.get(0);
	}

	private List<DownloadTask2> query(String where, String arg) {
		List<DownloadTask2> tasks = new ArrayList<DownloadTask2>();
		Cursor c = getReadableDatabase().query("task", new String[] { "_id", "url", "title", "file_name",
				"description", "save_path", "state" }, where, new String[] { arg }, null, null, "_id");
		try {
			while (c.moveToNext()) {
				tasks.add(new DownloadTask2(c.getString(1), c.getString(2)).setTotalBytes(c.getLong(0))
						.setTitle(c.getString(2)).setFileName(c.getString(3)).setDescription(c.getString(4))
						.setSavePath(c.getString(5)).setState(c.getInt(6)));
			}
		} finally {
			c.close();
		}
		return tasks;
	}
}
