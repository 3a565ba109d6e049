/*
 * Orders contact ContentValues by their sort_key strings using String.compareTo, which compares
 * UTF-16 code units.
 */
package com.calrovio.call.utils;

import android.content.ContentValues;

import java.util.Comparator;

final class ContactComparator implements Comparator {
    ContactComparator(ContactUtil contactUtil) {
    }

    @Override
    public final int compare(Object first, Object second) {
        ContentValues firstValues = (ContentValues)first;
        ContentValues secondValues = (ContentValues)second;
        String firstKey = firstValues.getAsString("sort_key");
        String secondKey = secondValues.getAsString("sort_key");
        // Both rows need a non-null sort_key, or this throws.
        return firstKey.compareTo(secondKey);
    }
}
