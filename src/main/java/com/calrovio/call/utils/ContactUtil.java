/*
 * Reads the Android contacts provider and turns its rows into ContentValues with id, name, number
 * and sort_key keys, or into CallRecord and Endpoint objects. getContacts lists contacts and
 * searchContacts filters them by keyword, and both call getPhonesByContactId once per contact to
 * attach a number. Both branch on DeviceUtil.getPlatformVersion(). For 1, the sort key is built
 * with StringUtils.toSortKey and the list is sorted here with ContactComparator. For 2, the
 * provider's sort_key column is read and the query itself orders the rows. Each query method
 * catches and prints exceptions, closes its cursor in finally, and returns what it gathered rather
 * than null.
 */
package com.calrovio.call.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.calrovio.call.model.CallRecord;
import com.calrovio.call.model.Endpoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * getContacts and searchContacts are instance methods because sortByKey hands this instance to
 * ContactComparator; the lookups by number or id are static.
 */
public final class ContactUtil {
    public static CallRecord getContactByNumber(Context context, String number) {
        CallRecord callRecord = null;
        // The number is URI-encoded before it is appended, so characters such as + or spaces stay
        // inside one path segment.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        String[] projection = new String[] { "display_name", "number", "_id" };
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, null, null, null);

            if (cursor != null) {
                // Only the first matching row is read, even when several contacts share the
                // number.
                if (cursor.moveToFirst()) {
                    callRecord = new CallRecord();
                    callRecord.setFullNumber(cursor.getString(cursor.getColumnIndex("display_name")));
                    callRecord.setPhone(cursor.getString(cursor.getColumnIndex("number")));
                    // The contact _id is stored in the record's dialCount field.
                    callRecord.setDialCount(cursor.getInt(cursor.getColumnIndex("_id")));
                    // pending is true for a match and false for the bare-number fallback below.
                    callRecord.setPending(true);
                }
            }
        } catch (Exception e) {
            // A failed query is printed and falls through to the fallback, the same as no match.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Not found in the contacts: fall back to the bare number
        if (callRecord == null) {
            callRecord = new CallRecord();
            callRecord.setPending(false);
            callRecord.setPhone(number);
            callRecord.setFullNumber(number);
        }
        return callRecord;
    }

    /**
     * Returns one Endpoint per phone row of the contact, in provider order, with data1 as url,
     * display_name as label and starred as type. The list is empty, never null, when the cursor is
     * null or empty or the query throws.
     */
    public static ArrayList getPhonesByContactId(long contactId, ContentResolver resolver) {
        ArrayList phones = new ArrayList();
        String[] projection = { "data1", "display_name", "starred" };
        Cursor cursor = null;
        try {
            cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, "contact_id=" + contactId, null, null);
            // moveToFirst is called only when at least one row exists; otherwise the empty list is
            // returned.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Endpoint endpoint = new Endpoint();
                    endpoint.setUrl(cursor.getString(cursor.getColumnIndex("data1")));
                    endpoint.setLabel(cursor.getString(cursor.getColumnIndex("display_name")));
                    endpoint.setType(cursor.getInt(cursor.getColumnIndex("starred")));
                    phones.add(endpoint);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return phones;
    }

    private void sortByKey(List contacts) {
        // Sorts in place; every row must carry a non-null sort_key.
        Collections.sort(contacts, new ContactComparator(this));
    }

    /**
     * A linear scan with equals, so each call costs a full pass. Every stored name must be
     * non-null.
     */
    private static boolean containsName(List contacts, String name) {
        Iterator iterator = contacts.iterator();
        while (iterator.hasNext()) {
            ContentValues contentValues = (ContentValues) iterator.next();
            if (contentValues.getAsString("name").equals(name)) return true;
        }
        return false;
    }

    /**
     * With type 1 it returns each contact whose has_phone_number is 1, and type 2 also requires
     * starred to be 1. Any other type adds nothing, and a platform version other than 1 or 2 runs
     * no query, so the list comes back empty.
     */
    public final List getContacts(ContentResolver resolver, int type) {
        ArrayList list = new ArrayList();
        Uri uri = Uri.parse("content://com.android.contacts/contacts");
        Cursor cursor = null;
        try {
            // The version 1 projection has no sort_key column, so the key is derived from the
            // display name and the list is sorted after the loop.
            if (DeviceUtil.getPlatformVersion() == 1) {
                cursor = resolver.query(uri, new String[] { "_id", "display_name", "has_phone_number", "starred" }, null, null, null);
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            int id = cursor.getInt(0);
                            String displayName = cursor.getString(1);
                            int hasPhoneNumber = cursor.getInt(2);
                            int starred = cursor.getInt(3);
                            if (type == 1) {
                                if (hasPhoneNumber == 1) {

                                    ContentValues contactValues = new ContentValues();
                                    contactValues.put("id", Integer.valueOf(id));
                                    contactValues.put("name", displayName);
                                    // This makes one extra phone query per contact. Each put
                                    // replaces "number", so the row keeps the last endpoint's url,
                                    // and a contact with no phone rows gets no number key.
                                    ArrayList phonesByContactId = getPhonesByContactId(id, resolver);
                                    for (Iterator iterator = phonesByContactId.iterator(); iterator.hasNext(); ) {
                                        Endpoint endpoint = (Endpoint)iterator.next();
                                        contactValues.put("number", endpoint.getUrl());
                                    }
                                    contactValues.put("starred", Integer.valueOf(starred));
                                    contactValues.put("sort_key", StringUtils.toSortKey(displayName));

                                    list.add(contactValues);
                                }
                            } else if (type == 2 && hasPhoneNumber == 1 && starred == 1) {
                                ContentValues contactValues = new ContentValues();
                                contactValues.put("id", Integer.valueOf(id));
                                contactValues.put("name", displayName);

                                ArrayList phonesByContactId = getPhonesByContactId(id, resolver);
                                for (Iterator iterator = phonesByContactId.iterator(); iterator.hasNext(); ) {
                                    Endpoint endpoint = (Endpoint)iterator.next();
                                    contactValues.put("number", endpoint.getUrl());
                                }

                                contactValues.put("starred", Integer.valueOf(starred));
                                contactValues.put("sort_key", StringUtils.toSortKey(displayName));
                                list.add(contactValues);
                            }
                            cursor.moveToNext();
                        }
                        // The sort runs once, after all rows are gathered, because the version 1
                        // query has no order clause.
                        sortByKey(list);
                    }
                }
            } else if (DeviceUtil.getPlatformVersion() == 2) {
                // The provider orders rows by sort_key with localized collation, so the list keeps
                // cursor order and is not sorted again.
                cursor = resolver.query(uri, new String[] { "_id", "display_name", "sort_key", "has_phone_number", "starred" }, null, null, "sort_key COLLATE LOCALIZED ASC");
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            int id = cursor.getInt(0);
                            String displayName = cursor.getString(1);
                            String sortKey = cursor.getString(2);
                            int hasPhoneNumber = cursor.getInt(3);
                            int starred = cursor.getInt(4);
                            if (type == 1) {
                                if (hasPhoneNumber == 1) {
                                    ContentValues contactValues = new ContentValues();
                                    contactValues.put("id", Integer.valueOf(id));
                                    contactValues.put("name", displayName);
                                    for (Iterator iterator = getPhonesByContactId(id, resolver).iterator(); iterator.hasNext(); ) {
                                        Endpoint endpoint = (Endpoint)iterator.next();
                                        contactValues.put("number", endpoint.getUrl());
                                    }
                                    contactValues.put("starred", Integer.valueOf(starred));
                                    contactValues.put("sort_key", sortKey);
                                    list.add(contactValues);
                                }
                            } else if (type == 2 && hasPhoneNumber == 1 && starred == 1) {
                                ContentValues contactValues = new ContentValues();
                                contactValues.put("id", Integer.valueOf(id));
                                contactValues.put("name", displayName);

                                ArrayList phonesByContactId = getPhonesByContactId(id, resolver);
                                for (Iterator iterator = phonesByContactId.iterator(); iterator.hasNext(); ) {
                                    Endpoint endpoint = (Endpoint)iterator.next();
                                    contactValues.put("number", endpoint.getUrl());
                                }
                                contactValues.put("starred", Integer.valueOf(starred));
                                contactValues.put("sort_key", sortKey);
                                list.add(contactValues);
                            }

                            cursor.moveToNext();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * The keyword's shape picks the query. Digits only match phone numbers by prefix, ASCII
     * letters only match those letters in order, and anything else matches a substring of the
     * display name. type 2 limits results to starred contacts.
     */
    public final List searchContacts(String keyword, int type, ContentResolver resolver) {
        ArrayList contacts = new ArrayList();
        Uri contactsUri = Uri.parse("content://com.android.contacts/contacts");
        Cursor cursor = null;
        String selection = "";
        String[] selectionArgs = null;
        try {
            if (type == 2) {
                // The trailing "and " is completed by the keyword condition built below before any
                // query runs.
                selection = new StringBuilder(String.valueOf(selection)).append("starred=1 and ").toString();
            }
            // [0-9]* also matches the empty string, so an empty keyword comes here and builds
            // data1 like '%', which matches every phone row.
            Matcher digitMatcher = Pattern.compile("[0-9]*").matcher(keyword);
            String[] projection;
            if (digitMatcher.matches()) {
                // Digits only: match the start of the phone number
                String numberSelection = new StringBuilder(String.valueOf(selection)).append("data1 like '").append(keyword).append("%'").toString();
                if (DeviceUtil.getPlatformVersion() == 1) {
                    projection = new String[] { "contact_id", "data1", "display_name" };
                    // The phone data table returns one row per number, so a contact with two
                    // matching numbers appears twice in the cursor.
                    cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, numberSelection, null, null);
                    if (cursor != null) {
                        if (cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            while (!cursor.isAfterLast()) {
                                int id = cursor.getInt(cursor.getColumnIndex("contact_id"));
                                String number = cursor.getString(cursor.getColumnIndex("data1"));
                                String name = cursor.getString(cursor.getColumnIndex("display_name"));
                                // The key is derived from the display name because this projection
                                // lacks sort_key; the list is sorted after the loop.
                                String sortKey = StringUtils.toSortKey(cursor.getString(cursor.getColumnIndex("display_name")));
                                ContentValues values = new ContentValues();
                                values.put("id", Integer.valueOf(id));
                                values.put("name", name);
                                values.put("number", number);
                                values.put("sort_key", sortKey);
                                // Only the first row for each name is kept, so the kept number is
                                // the first matching one in cursor order.
                                if (!containsName(contacts, name)) {
                                    contacts.add(values);
                                }
                                cursor.moveToNext();
                            }
                            sortByKey(contacts);
                        }
                    }
                } else if (DeviceUtil.getPlatformVersion() == 2) {
                    projection = new String[] { "contact_id", "data1", "display_name", "sort_key" };
                    // The rows arrive already ordered by the provider, so no in-memory sort
                    // follows.
                    cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, numberSelection, null, "sort_key COLLATE LOCALIZED ASC");
                    if (cursor != null) {
                        if (cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            while (!cursor.isAfterLast()) {
                                int id = cursor.getInt(cursor.getColumnIndex("contact_id"));
                                String phone = cursor.getString(cursor.getColumnIndex("data1"));
                                String name = cursor.getString(cursor.getColumnIndex("display_name"));
                                String sortKey = cursor.getString(cursor.getColumnIndex("sort_key"));
                                ContentValues values = new ContentValues();
                                values.put("id", Integer.valueOf(id));
                                values.put("name", name);
                                values.put("number", phone);
                                values.put("sort_key", sortKey);
                                if (!containsName(contacts, name)) {
                                    contacts.add(values);
                                }
                                cursor.moveToNext();
                            }
                        }
                    }
                }
            }
            else {
                Matcher letterMatcher = Pattern.compile("[a-zA-Z]*").matcher(keyword);
                if (letterMatcher.matches()) {
                    // Letters only: match them in order against the sort key or name
                    StringBuffer pattern = new StringBuffer();
                    // Each letter is lowercased and followed by %, so "Jo" becomes j%o%. A row
                    // matches when its value starts with j and has an o somewhere after it.
                    for (int j = 0; j < keyword.length(); j++) {
                        pattern.append(keyword.toLowerCase().charAt(j));
                        pattern.append("%");
                    }
                    // Version 2 matches against sort_key and version 1 against display_name.
                    if (DeviceUtil.getPlatformVersion() == 2) {
                        selection = new StringBuilder(String.valueOf(selection)).append("sort_key like '").append(pattern.toString()).append("'").toString();
                    } else if (DeviceUtil.getPlatformVersion() == 1) {
                        selection = new StringBuilder(String.valueOf(selection)).append("display_name like '").append(pattern.toString()).append("'").toString();
                    }
                } else {
                    // Other keywords are bound as a parameter wrapped in %, so "an n" becomes %an
                    // n% and matches anywhere in the name.
                    selection = new StringBuilder(String.valueOf(selection)).append("display_name like ?").toString();
                    selectionArgs = new String[] { "%" + keyword + "%" };
                }
                if (DeviceUtil.getPlatformVersion() == 1) {
                    // These rows come from the contacts table, one per contact. Those without a
                    // phone number are skipped, and number holds the last endpoint's url.
                    cursor = resolver.query(contactsUri, new String[] { "_id", "display_name", "has_phone_number" }, selection, selectionArgs, null);
                    if ((cursor != null) && (cursor.getCount() > 0)) {
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            int id = cursor.getInt(0);
                            String name = cursor.getString(1);
                            int hasPhoneNumber = cursor.getInt(2);
                            if (hasPhoneNumber == 1) {
                                ContentValues values = new ContentValues();
                                values.put("id", Integer.valueOf(id));
                                values.put("name", name);
                                ArrayList phones = getPhonesByContactId(id, resolver);
                                for (Iterator iterator = phones.iterator(); iterator.hasNext(); ) {
                                    Endpoint endpoint = (Endpoint)iterator.next();
                                    values.put("number", endpoint.getUrl());
                                }
                                values.put("sort_key",  StringUtils.toSortKey(name));

                                contacts.add(values);
                            }
                            cursor.moveToNext();
                        }
                        // Version 1 rows are sorted here by the derived key.
                        sortByKey(contacts);
                    }
                } else if (DeviceUtil.getPlatformVersion() == 2) {
                    // Version 2 rows are ordered by the provider's sort_key with localized
                    // collation and are not sorted again.
                    cursor = resolver.query(contactsUri, new String[] { "_id", "display_name", "sort_key", "has_phone_number" }, selection, selectionArgs, "sort_key COLLATE LOCALIZED ASC");
                    if ((cursor != null) && (cursor.getCount() > 0)) {
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            int id = cursor.getInt(0);
                            String name = cursor.getString(1);
                            String sortKey = cursor.getString(2);
                            int hasPhoneNumber = cursor.getInt(3);
                            if (hasPhoneNumber == 1) {
                                ContentValues values = new ContentValues();
                                values.put("id", Integer.valueOf(id));
                                values.put("name", name);

                                ArrayList phones = getPhonesByContactId(id, resolver);
                                for (Iterator iterator = phones.iterator(); iterator.hasNext(); ) {
                                    Endpoint endpoint = (Endpoint)iterator.next();
                                    values.put("number", endpoint.getUrl());
                                }

                                values.put("sort_key", sortKey);
                                contacts.add(values);
                            }
                            cursor.moveToNext();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return contacts;
    }
}
