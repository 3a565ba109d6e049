/*
 * Wraps one SQLite database and maps its rows to Profile and Task objects and back, with separate
 * methods for the page, keyword, item, auxiliary page and meta tables. A static initializer
 * resolves the database name, version, table names and five CREATE statements once per class load,
 * and DatabaseOpenHelper reads them through the static getters when it builds the schema. Callers
 * must call open(Context) before anything else, because every instance method works through the
 * database field it sets, and call close() when done. Each query closes its cursor through
 * closeCursor before returning, and most write methods return 0 when a ParseFault is raised.
 */
package com.calrovio.rjm.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calrovio.rjm.model.Profile;
import com.calrovio.rjm.model.Task;
import com.calrovio.rjm.util.StringDecoder;
import com.calrovio.rjm.util.TextDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.IoFault;
import unnamed.ParseFault;

public final class AppDatabase {

  private static       String              label;
  private static       String              databaseName;
  private static       int                 databaseVersion;
  private static       String              pageTableName;
  private static       String              keywordTableName;
  private static       String              itemTableName;
  private static       String              auxPageTableName;
  private static       String              metaTableName;
  private static       String              createPageTableSql;
  private static       String              createKeywordTableSql;
  private static       String              createItemTableSql;
  private static       String              createMetaTableSql;
  private static       String              createBookmarkTableSql;
  /**
   * Static, so it is shared by all instances: a later open() on any instance replaces the helper
   * that close() on an earlier instance will then close.
   */
  private static       DatabaseOpenHelper  openHelper;
  /**
   * Per-instance handle; it stays null until open() succeeds.
   */
  private              SQLiteDatabase      database;

  static {
    // Runs once when the class loads; if a ParseFault escapes a decode, every field assigned after
    // that call stays null, and databaseVersion stays 0 if the failure comes before its
    // assignment.
    try {
      label = StringDecoder.decode("", 6);
      databaseName = decrypt("", 334);
      // Passed to SQLiteOpenHelper as the schema version; raising it triggers
      // DatabaseOpenHelper.onUpgrade, which does nothing, so existing tables keep their current
      // columns.
      databaseVersion = 4;
      pageTableName = decrypt("", 1325);
      createPageTableSql = decrypt("", 6);
      keywordTableName = decrypt("", 667);
      createKeywordTableSql = decrypt("", 3465);
      auxPageTableName = TextDecoder.decode(242, "");
      createMetaTableSql = decrypt("", 1287);
      itemTableName = decrypt("", 931);
      createItemTableSql = decrypt("", 54);
      metaTableName = TextDecoder.decode(3, "");
      createBookmarkTableSql = decrypt("", 4);
    } catch (ParseFault e) {
    }
  }

  /**
   * Does no work; the instance is unusable until open() is called.
   */
  public AppDatabase() {
  }

  /**
   * Rewrites one column of the page rows whose key matches id, which is bound as its decimal text
   * (7 becomes "7"), and returns the updated row count, or 0 on a ParseFault.
   */
  public final long resetPage(int id) {
    long result = 0;
    try {
      ContentValues values = new ContentValues();
      values.put(StringDecoder.decode("", 224), "");
      String whereClause = TextDecoder.decode(144, "");
      String[] whereArgs = new String[]{String.valueOf(id)};
      result = database.update(pageTableName, values, whereClause, whereArgs);
    } catch (ParseFault e) {
    }
    return result;
  }

  /**
   * Copies five Profile fields onto the page rows whose key matches profile.getRegion(); region is
   * only the match key and is never written here, so a changed region cannot be saved through this
   * method.
   */
  public final long updatePage(Profile profile) {
    long result = 0;
    try {
      ContentValues values = new ContentValues();
      values.put(TextDecoder.decode(86, ""), profile.getRef());
      values.put(StringDecoder.decode("", 236), profile.getSign());
      values.put(TextDecoder.decode(324, ""), profile.lastAlias);
      values.put(TextDecoder.decode(100, ""), profile.getAlias());
      values.put(TextDecoder.decode(5, ""), profile.getDeadline());
      String whereClause = decrypt("", 268);
      String[] whereArgs = new String[]{profile.getRegion()};
      result = database.update(pageTableName, values, whereClause, whereArgs);
    } catch (ParseFault e) {
    }
    return result;
  }

  /**
   * Returns the first column of the first matching item row, or -1 when nothing matches;
   * String.valueOf turns a null argument into the text "null", so a null search still binds a
   * value.
   */
  public final long findItemId(String targetUrl) {
    String[] columns = new String[]{TextDecoder.decode(264, "")};
    String selection = decrypt("", 3);
    String[] selectionArgs = new String[]{String.valueOf(targetUrl)};
    Cursor cursor = database.query(itemTableName, columns, selection, selectionArgs, null, null, null);
    long result = -1l;
    if (cursor.moveToFirst()) {
      result = cursor.getLong(0);
    }
    closeCursor(cursor);
    return result;
  }

  /**
   * Reads eight columns by position, so the order of this array must match the getX indices below:
   * region, ref, sign, lastAlias, alias, status, flags, deadline. It returns null when no row
   * matches, and only the first row when several do.
   */
  public final Profile getPageById(int id) {
    String[] columns = new String[]{StringDecoder.decode("", 6), decrypt("", 4), decrypt("", 3), decrypt("", 13), decrypt("", 43),
        TextDecoder.decode(274, ""), decrypt("", 86), TextDecoder.decode(3, "")};
    String selection = TextDecoder.decode(3, "");
    String[] selectionArgs = new String[]{String.valueOf(id)};
    Cursor cursor = database.query(pageTableName, columns, selection, selectionArgs, null, null, null, null);
    Profile profile = null;
    if (cursor.moveToFirst()) {
      profile = new Profile();
      String rjmUrl = cursor.getString(0);
      profile.setRegion(rjmUrl);
      String rjmSid = cursor.getString(1);
      profile.setRef(rjmSid);
      String rjmAlias = cursor.getString(2);
      profile.setSign(rjmAlias);
      String title = cursor.getString(3);
      try {
        profile.lastAlias = title;
      } catch (IoFault ihe) {
      }
      String storagePath = cursor.getString(4);
      profile.setAlias(storagePath);
      int fayVal = cursor.getInt(5);
      profile.setStatus(fayVal);
      int deadlineVal = cursor.getInt(6);
      profile.setFlags(deadlineVal);
      long weaponVal = cursor.getLong(7);
      profile.setDeadline(weaponVal);
    }
    closeCursor(cursor);
    return profile;
  }

  /**
   * Exposes the raw handle so callers can run their own statements; it is null before open().
   */
  public final SQLiteDatabase getDatabase() {
    return database;
  }

  /**
   * A new helper is built on each call; getWritableDatabase creates the database file and runs
   * onCreate the first time, and a ParseFault leaves database as it was.
   */
  public final void open(Context context) {
    try {
      openHelper = new DatabaseOpenHelper(context);
      database = openHelper.getWritableDatabase();
    } catch (ParseFault e) {
    }
  }

  /**
   * The argument is bound as-is, unlike findItemId, and the method returns the deleted row count,
   * or 0 on a ParseFault.
   */
  public final int deleteItem(String targetUrl) {
    int deletedRows = 0;
    try {
      String whereClause = decrypt("", 245);
      String[] whereArgs = new String[]{targetUrl};
      deletedRows = database.delete(itemTableName, whereClause, whereArgs);
    } catch (ParseFault e) {
    }
    return deletedRows;
  }

  /**
   * Maps the first matching item row to a Task in the positional order slot, time, url, state,
   * path, tag, level, title, the same order used by getItemById, getItemByKey and listItems; it
   * returns null when nothing matches.
   */
  public final Task getItemByName(String name) {
    String[] columns = new String[]{StringDecoder.decode("", 49), decrypt("", 1785), TextDecoder.decode(31, ""),
        TextDecoder.decode(201, ""), StringDecoder.decode("", 200), TextDecoder.decode(1225, ""),
        TextDecoder.decode(110, ""), TextDecoder.decode(187, "")};
    String selection = StringDecoder.decode("", 6);
    String[] selectionArgs = new String[]{name};
    Cursor cursor = database.query(itemTableName, columns, selection, selectionArgs, null, null, null);
    Task task = null;
    if (cursor.moveToFirst()) {
      task = new Task();
      int fay = cursor.getInt(0);
      task.setSlot(fay);
      long jay = cursor.getLong(1);
      task.setTime(jay);
      String weapon = cursor.getString(2);
      task.setUrl(weapon);
      int state = cursor.getInt(3);
      task.setState(state);
      String path = cursor.getString(4);
      task.setPath(path);
      String tag = cursor.getString(5);
      task.setTag(tag);
      int level = cursor.getInt(6);
      task.setLevel(level);
      String name1 = cursor.getString(7);
      task.setTitle(name1);
    }
    closeCursor(cursor);
    return task;
  }

  /**
   * Returns null rather than an empty list both when the table has no rows and on a ParseFault, so
   * callers must check for null. Duplicates are kept, and no ordering is requested.
   */
  public final List listKeywords() {
    List keywords = null;
    try {
      String[] columns = new String[]{decrypt("", 1995)};
      Cursor cursor = database.query(keywordTableName, columns, null, null, null, null, null);
      if (cursor.moveToFirst()) {
        // The list is created only after a first row exists, which is why an empty table yields
        // null.
        keywords = new ArrayList();
        do {
          String keyword = cursor.getString(0);
          keywords.add(keyword);
        } while (cursor.moveToNext());
      }
      closeCursor(cursor);
    } catch (ParseFault e) {
      keywords = null;
    }
    return keywords;
  }

  /**
   * Copies all eight Task fields; SQLiteDatabase.insert returns the new row ID or -1 on a database
   * error, while a ParseFault leaves the result at 0.
   */
  public final long insertItem(Task task) {
    long result = 0;
    try {
      ContentValues values = new ContentValues();
      int fay = task.getLevel();
      values.put(TextDecoder.decode(235, ""), fay);
      String title = task.getTitle();
      values.put(decrypt("", 106), title);
      String url = task.getUrl();
      values.put(StringDecoder.decode("", -22), url);
      int state = task.getState();
      values.put(decrypt("", 86), state);
      long time = task.getTime();
      values.put(TextDecoder.decode(80, ""), time);
      int weapon = task.getSlot();
      values.put(TextDecoder.decode(142, ""), weapon);
      String path = task.getPath();
      values.put(decrypt("", 18), path);
      String tag = task.getTag();
      values.put(StringDecoder.decode("", 5), tag);
      result = database.insert(itemTableName, TextDecoder.decode(173, ""), values);
    } catch (ParseFault e) {
    }
    return result;
  }

  /**
   * Same lookup as findItemId but on the page table, and targetUrl is bound directly with no
   * String.valueOf conversion.
   */
  public final long findPageId(String targetUrl) {
    String[] columns = new String[]{StringDecoder.decode("", 230)};
    String selection = StringDecoder.decode("", 8);
    String[] selectionArgs = new String[]{targetUrl};
    Cursor cursor = database.query(pageTableName, columns, selection, selectionArgs, null, null, null);
    long result = -1l;
    if (cursor.moveToFirst()) {
      result = cursor.getLong(0);
    }
    closeCursor(cursor);
    return result;
  }

  /**
   * Only acts while the handle is open, so a second call, or a call before open(), does nothing.
   * The shared openHelper is closed together with this instance's handle.
   */
  public final void close() {
    if (database != null && database.isOpen()) {
      database.close();
      openHelper.close();
    }
  }

  /**
   * Returns the single requested column of the first matching meta row, or null when there is
   * none.
   */
  public final String getMetaValue() {
    String[] columns = new String[]{decrypt("", 120)};
    String selection = TextDecoder.decode(348, "");
    String[] selectionArgs = new String[]{""};
    Cursor cursor = database.query(metaTableName, columns, selection, selectionArgs, null, null, null);
    String result = null;
    if (cursor.moveToFirst()) {
      result = cursor.getString(0);
    }
    closeCursor(cursor);
    return result;
  }

  /**
   * Runs a fixed raw query and reads columns by name, not by position. moveToNext from the initial
   * position behaves like moveToFirst, so only the first row is used. It fills host, code, region,
   * ref, sign, lastAlias, alias and stamp, the same set insertAuxPage writes, rather than the
   * status, flags and deadline that getPageById reads.
   */
  public final Profile getLatestPage() {
    String sql = decrypt("", 81);
    Cursor cursor = database.rawQuery(sql, null);
    Profile profile = null;
    if (cursor.moveToNext()) {
      profile = new Profile();
      String targetUrl = cursor.getString(cursor.getColumnIndex(TextDecoder.decode(119, "")));
      profile.setHost(targetUrl);
      targetUrl = cursor.getString(cursor.getColumnIndex(TextDecoder.decode(15, "")));
      profile.setCode(targetUrl);
      targetUrl = cursor.getString(cursor.getColumnIndex(decrypt("", 148)));
      profile.setRegion(targetUrl);
      targetUrl = cursor.getString(cursor.getColumnIndex(decrypt("", 4)));
      profile.setRef(targetUrl);
      targetUrl = cursor.getString(cursor.getColumnIndex(decrypt("", 109)));
      profile.setSign(targetUrl);
      String alias = cursor.getString(cursor.getColumnIndex(decrypt("", 525)));
      try {
        profile.lastAlias = alias;
      } catch (IoFault ihe) {
      }
      String aliasVal = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", -33)));
      profile.setAlias(aliasVal);
      long deadlineVal = cursor.getLong(cursor.getColumnIndex(decrypt("", 3)));
      profile.setStamp(deadlineVal);
    }
    closeCursor(cursor);
    return profile;
  }

  /**
   * Runs a single fixed statement through execSQL; a ParseFault is swallowed and nothing is
   * reported to the caller.
   */
  public final void clearAll() {
    try {
      database.execSQL(StringDecoder.decode("", 254));
    } catch (ParseFault e) {
    }
  }

  /**
   * Returns the number of keyword rows removed, so 0 means no match or a ParseFault.
   */
  public final int deleteKeyword(String word) {
    int deletedRows = 0;
    try {
      String whereClause = decrypt("", 4);
      String[] whereArgs = new String[]{word};
      deletedRows = database.delete(keywordTableName, whereClause, whereArgs);
    } catch (ParseFault e) {
    }
    return deletedRows;
  }

  /**
   * Deletes only the page rows matched by this clause and its single fixed argument, and returns
   * their count.
   */
  public final int deleteAllPages() {
    int deletedRows = 0;
    try {
      String whereClause = StringDecoder.decode("", 44);
      String[] whereArgs = new String[]{""};
      deletedRows = database.delete(pageTableName, whereClause, whereArgs);
    } catch (ParseFault e) {
    }
    return deletedRows;
  }

  /**
   * Binds two arguments, url and the text "1", and maps the first matching row in the same
   * positional order as getItemByName.
   */
  public final Task getItemByKey(String url) {
    String[] columns = new String[]{TextDecoder.decode(143, ""), decrypt("", -62), StringDecoder.decode("", 252),
        TextDecoder.decode(665, ""), decrypt("", 136), TextDecoder.decode(1881, ""),
        decrypt("", 148), decrypt("", 44)};
    String selection = StringDecoder.decode("", 138);
    String[] selectionArgs = new String[]{url, String.valueOf(1)};
    Cursor cursor = database.query(itemTableName, columns, selection, selectionArgs, null, null, null);
    Task task = null;
    if (cursor.moveToFirst()) {
      task = new Task();
      int referer = cursor.getInt(0);
      task.setSlot(referer);
      long game = cursor.getLong(1);
      task.setTime(game);
      String coverUrl = cursor.getString(2);
      task.setUrl(coverUrl);
      int iconUrl = cursor.getInt(3);
      task.setState(iconUrl);
      String path = cursor.getString(4);
      task.setPath(path);
      String onclick = cursor.getString(5);
      task.setTag(onclick);
      int url1 = cursor.getInt(6);
      task.setLevel(url1);
      String slot = cursor.getString(7);
      task.setTitle(slot);
    }
    closeCursor(cursor);
    return task;
  }

  /**
   * Skips null or already-closed cursors, so calling it twice on the same cursor is harmless.
   */
  private static void closeCursor(Cursor cursor) {
    if (cursor != null && !cursor.isClosed()) {
      cursor.close();
    }
  }

  /**
   * Unlike listKeywords, it returns an empty list, never null, when no rows exist; rows come back
   * in the order given by the orderBy clause, and each row is mapped with the same positional
   * layout as getPageById.
   */
  public final List listPages() {
    List pages = new ArrayList();
    String[] columns = new String[]{StringDecoder.decode("", 35), decrypt("", -16), TextDecoder.decode(91, ""),
        decrypt("", 260), decrypt("", -10), TextDecoder.decode(8, ""), decrypt("", 3),
        StringDecoder.decode("", 68)};
    Cursor cursor = database.query(pageTableName, columns, null, null, null, null, decrypt("", 240), null);
    if (cursor.moveToFirst()) {
      do {
        Profile profile = new Profile();
        String rjmUrl = cursor.getString(0);
        profile.setRegion(rjmUrl);
        String rjmSid = cursor.getString(1);
        profile.setRef(rjmSid);
        String rjmAlias = cursor.getString(2);
        profile.setSign(rjmAlias);
        String title = cursor.getString(3);
        try {
          profile.lastAlias = title;
        } catch (IoFault ihe) {
        }
        String alias = cursor.getString(4);
        profile.setAlias(alias);
        int fayVal = cursor.getInt(5);
        profile.setStatus(fayVal);
        int deadlineVal = cursor.getInt(6);
        profile.setFlags(deadlineVal);
        long weaponVal = cursor.getLong(7);
        profile.setDeadline(weaponVal);
        pages.add(profile);
      } while (cursor.moveToNext());
    }
    closeCursor(cursor);
    return pages;
  }

  /**
   * Stores one word and returns the new row ID, -1 on a database error, or 0 on a ParseFault.
   */
  public final long insertKeyword(String word) {
    long result = 0;
    try {
      ContentValues values = new ContentValues();
      values.put(decrypt("", 825), word);
      result = database.insert(keywordTableName, TextDecoder.decode(351, ""), values);
    } catch (ParseFault e) {
    }
    return result;
  }

  /**
   * Writes region along with the other fields, so region becomes the key that updatePage later
   * matches on. One column is always set to 0 here, whatever the Profile holds.
   */
  public final long insertPage(Profile profile) {
    long result = 0;
    try {
      ContentValues values = new ContentValues();
      values.put(decrypt("", 3), profile.getRegion());
      values.put(StringDecoder.decode("", 330), profile.getRef());
      values.put(decrypt("", 248), profile.getSign());
      values.put(StringDecoder.decode("", 52), profile.lastAlias);
      values.put(TextDecoder.decode(156, ""), profile.getAlias());
      values.put(StringDecoder.decode("", 1485), profile.getDeadline());
      values.put(StringDecoder.decode("", 198), 0);
      values.put(StringDecoder.decode("", 288), profile.getFlags());
      result = database.insert(pageTableName, StringDecoder.decode("", 200), values);
    } catch (ParseFault e) {
    }
    return result;
  }

  /**
   * Mode 0 inserts a row and returns its new row ID; any other mode updates the rows matched by a
   * fixed clause and returns how many changed. For example, saveMeta(v, t, 0) on the first save
   * and then saveMeta(v, t, 1) afterwards. No ParseFault is caught here, so it propagates to the
   * caller.
   */
  public final long saveMeta(String value, long time, int mode) {
    long result;
    ContentValues values = new ContentValues();
    values.put(StringDecoder.decode("", 326), value);
    values.put(TextDecoder.decode(64, ""), time);
    if (mode == 0) {
      result = database.insert(metaTableName, TextDecoder.decode(158, ""), values);
    } else {
      String whereClause = StringDecoder.decode("", 20);
      String[] whereArgs = new String[]{""};
      result = database.update(metaTableName, values, whereClause, whereArgs);
    }
    return result;
  }

  /**
   * Does a partial update: null or "" strings, -1 for state and level, and any negative time are
   * treated as unset and skipped, while a time of 0 is still written. For example, a Task with
   * only state 2 set writes just the state column. Slot selects the row and is never written. At
   * least one field must pass these checks, because Android's update throws
   * IllegalArgumentException when values is empty.
   */
  public final long updateItem(Task task) {
    ContentValues values = new ContentValues();
    if (task.getTitle() != null && !task.getTitle().equals("")) {
      String title = task.getTitle();
      values.put(TextDecoder.decode(5, ""), title);
    }
    if (task.getUrl() != null && !task.getUrl().equals("")) {
      String url = task.getUrl();
      values.put(TextDecoder.decode(-40, ""), url);
    }
    if (task.getState() != -1) {
      int state = task.getState();
      values.put(StringDecoder.decode("", 5), state);
    }
    if (task.getTime() > -1) {
      long time = task.getTime();
      values.put(StringDecoder.decode("", 266), time);
    }
    if (task.getPath() != null && !"".equals(task.getPath())) {
      String path = task.getPath();
      values.put(StringDecoder.decode("", 284), path);
    }
    if (task.getTag() != null && !"".equals(task.getTag())) {
      String tag = task.getTag();
      values.put(StringDecoder.decode("", 3), tag);
    }
    if (task.getLevel() != -1) {
      int fay = task.getLevel();
      values.put(StringDecoder.decode("", 1323), fay);
    }
    String whereClause = StringDecoder.decode("", 315);
    String[] whereArgs = new String[]{String.valueOf(task.getSlot())};
    return database.update(itemTableName, values, whereClause, whereArgs);
  }

  /**
   * The id string is bound as-is; the method returns the deleted row count, or 0 on a ParseFault.
   */
  public final int deletePage(String id) {
    int deletedRows = 0;
    try {
      String whereClause = StringDecoder.decode("", 13);
      String[] whereArgs = new String[]{id};
      deletedRows = database.delete(pageTableName, whereClause, whereArgs);
    } catch (ParseFault e) {
    }
    return deletedRows;
  }

  /**
   * Looks the item up by its decimal id text and maps the first row the same way as getItemByName;
   * it returns null when nothing matches.
   */
  public final Task getItemById(int id) {
    String[] columns = new String[]{decrypt("", 3), decrypt("", 58), TextDecoder.decode(144, ""),
        TextDecoder.decode(57, ""), decrypt("", 146), TextDecoder.decode(5, ""),
        TextDecoder.decode(124, ""), StringDecoder.decode("", 189)};
    String selection = decrypt("", 234);
    String[] selectionArgs = new String[]{String.valueOf(id)};
    Cursor cursor = database.query(itemTableName, columns, selection, selectionArgs, null, null, null);
    Task task = null;
    if (cursor.moveToFirst()) {
      task = new Task();
      int fay = cursor.getInt(0);
      task.setSlot(fay);
      long jay = cursor.getLong(1);
      task.setTime(jay);
      String weapon = cursor.getString(2);
      task.setUrl(weapon);
      int state = cursor.getInt(3);
      task.setState(state);
      String path = cursor.getString(4);
      task.setPath(path);
      String tag = cursor.getString(5);
      task.setTag(tag);
      int level = cursor.getInt(6);
      task.setLevel(level);
      String name1 = cursor.getString(7);
      task.setTitle(name1);
    }
    closeCursor(cursor);
    return task;
  }

  /**
   * Returns only the rows matched by a selection bound to the text "2", as an empty list rather
   * than null when there are none.
   */
  public final List listItems() {
    List items = new ArrayList();
    String[] columns = new String[]{decrypt("", 16), StringDecoder.decode("", -34), StringDecoder.decode("", 262),
        decrypt("", 192), TextDecoder.decode(1323, ""), StringDecoder.decode("", 3009),
        TextDecoder.decode(159, ""), decrypt("", -9)};
    String selection = StringDecoder.decode("", 5);
    String[] selectionArgs = new String[]{String.valueOf(2)};
    Cursor cursor = database.query(itemTableName, columns, selection, selectionArgs, null, null, null);
    if (cursor.moveToFirst()) {
      do {
        Task task = new Task();
        int state = cursor.getInt(0);
        task.setSlot(state);
        long referer = cursor.getLong(1);
        task.setTime(referer);
        String title = cursor.getString(2);
        task.setUrl(title);
        int onclick = cursor.getInt(3);
        task.setState(onclick);
        String name = cursor.getString(4);
        task.setPath(name);
        String imgCount = cursor.getString(5);
        task.setTag(imgCount);
        int iconUrl = cursor.getInt(6);
        task.setLevel(iconUrl);
        String url = cursor.getString(7);
        task.setTitle(url);
        items.add(task);
      } while (cursor.moveToNext());
    }
    closeCursor(cursor);
    return items;
  }

  /**
   * Writes the eight fields that getLatestPage reads back; a null nullColumnHack is acceptable
   * here because values is never empty.
   */
  public final long insertAuxPage(Profile profile) {
    long result = 0;
    try {
      ContentValues values = new ContentValues();
      values.put(TextDecoder.decode(104, ""), profile.getHost());
      values.put(decrypt("", 66), profile.getCode());
      values.put(StringDecoder.decode("", 17), profile.getRegion());
      values.put(StringDecoder.decode("", 1045), profile.getRef());
      values.put(TextDecoder.decode(4, ""), profile.getSign());
      values.put(StringDecoder.decode("", 50), profile.lastAlias);
      values.put(decrypt("", 49), profile.getAlias());
      values.put(TextDecoder.decode(195, ""), profile.getStamp());
      result = database.insert(auxPageTableName, null, values);
    } catch (ParseFault e) {
    }
    return result;
  }

  /**
   * Returns -1 when no meta row matches, which callers cannot tell apart from a stored value of
   * -1.
   */
  public final long getMetaLong() {
    String[] columns = new String[]{StringDecoder.decode("", 3009)};
    String selection = TextDecoder.decode(2135, "");
    String[] selectionArgs = new String[]{""};
    Cursor cursor = database.query(metaTableName, columns, selection, selectionArgs, null, null, null);
    long result = -1L;
    if (cursor.moveToFirst()) {
      result = cursor.getLong(0);
    }
    closeCursor(cursor);
    return result;
  }

  // Decodes an obfuscated string with a rolling XOR key.
  public static String decrypt(String ciphertext, int key) {
    // XOR undoes itself, so calling this again with the same key restores the input. The mask
    // always falls in 0..95, even for a negative key or after the key wraps. For example, key 0
    // starts at 11 and gives masks 11, 24 and then 5, since 37 & 0x5f is 5.
    try {
      key += 11;
      char[] chars = ciphertext.toCharArray();
      int len = chars.length;
      for (int i = 0; i != len; i++) {
        chars[i] = (char) (chars[i] ^ (key & 0x5f));
        key += 13;
      }
      // intern() returns the shared canonical instance, so equal results are the same object.
      return String.valueOf(chars, 0, len).intern();
    } catch (ParseFault e) {
      return null;
    }
  }

  /**
   * These getters expose the values set by the static initializer, so each one returns null if
   * that initializer failed before reaching its field.
   */
  public static String getDatabaseName() {
    return databaseName;
  }

  public static int getDatabaseVersion() {
    return databaseVersion;
  }

  public static String getCreatePageTableSql() {
    return createPageTableSql;
  }

  public static String getCreateKeywordTableSql() {
    return createKeywordTableSql;
  }

  public static String getCreateItemTableSql() {
    return createItemTableSql;
  }

  public static String getCreateBookmarkTableSql() {
    return createBookmarkTableSql;
  }

  public static String getCreateMetaTableSql() {
    return createMetaTableSql;
  }
}
