/*
 * Writes one call-log row from a CallRecord through the ContentResolver into CallLogUris.CALLS. A
 * null record, context or resolver writes nothing, and insert failures are printed and swallowed.
 * The static method is synchronized on the class, so concurrent callers insert one at a time.
 */
package com.calrovio.call.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;

import com.calrovio.call.model.CallRecord;

public final class CallLogWriter {
    public static synchronized void insertCallLog(CallRecord record, Context context) {
        if (record != null && context != null) {
            ContentValues values = new ContentValues();
            values.put("number", record.getPhone());
            // The name column takes the record's fullNumber field, which getContactByNumber fills
            // with the display name.
            values.put("name", record.getFullNumber());
            // The date is the moment of writing, not a time taken from the record.
            values.put("date", Long.valueOf(System.currentTimeMillis()));
            values.put("duration", Long.valueOf(record.getDuration()));
            values.put("type", Integer.valueOf(record.getState()));
            values.put("new", Integer.valueOf(1));

            ContentResolver contentResolver = context.getContentResolver();

            if (contentResolver != null) {
                try {
                    contentResolver.insert(CallLogUris.CALLS, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
