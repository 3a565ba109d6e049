package com.calrovio.call.ryjf.sdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The apps whose list the server took, one row per package.
 */
public final class DbHelper extends SQLiteOpenHelper {

	public static SQLiteDatabase database;

	public DbHelper(Context context) {
		super(context, "yjf_sdk.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS app_info (package_name TEXT PRIMARY KEY, app_name TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public static void saveAppInfo(String appName, String packageName) {
		ContentValues values = new ContentValues();
		values.put("package_name", packageName);
		values.put("app_name", appName);
		database.insertWithOnConflict("app_info", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}
}
