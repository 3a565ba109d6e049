/*
 * Opens the database under the name and version that AppDatabase supplies, and on first creation
 * runs its five CREATE statements in order. onUpgrade does nothing, so a version change leaves the
 * existing tables unchanged.
 */
package com.calrovio.rjm.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import unnamed.ParseFault;

public final class DatabaseOpenHelper extends SQLiteOpenHelper {

  public DatabaseOpenHelper(Context context) {
    super(context, AppDatabase.getDatabaseName(), null, AppDatabase.getDatabaseVersion());
  }

  @Override
  public final void onCreate(SQLiteDatabase db) {
    try {
      db.execSQL(AppDatabase.getCreatePageTableSql());
      db.execSQL(AppDatabase.getCreateKeywordTableSql());
      db.execSQL(AppDatabase.getCreateItemTableSql());
      db.execSQL(AppDatabase.getCreateBookmarkTableSql());
      db.execSQL(AppDatabase.getCreateMetaTableSql());
    } catch (ParseFault e) {
    }
  }

  @Override
  public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }
}
