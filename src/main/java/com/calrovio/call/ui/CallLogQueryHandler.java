/*
 * Receives the asynchronous call log query result and keeps the raw cursor as the adapter's
 * observed cursor. It then copies the rows into a MatrixCursor that drops repeated numbers and
 * numbers matching a short negative pattern, and hands that cursor to the adapter.
 */
package com.calrovio.call.ui;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.database.MatrixCursor;

import com.calrovio.call.calllog.CallLogQuery;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * {@link AsyncQueryHandler}将查询出来的结果集去重后重新组装
 */
final class CallLogQueryHandler extends AsyncQueryHandler {

    final CallLogAdapter adapter;

    MatrixCursor resultCursor;

    private final CallLogQuery dataSource;

    CallLogQueryHandler(CallLogAdapter callLogAdapter, ContentResolver contentResolver,
            CallLogQuery callLogQuery) {
        super(contentResolver);
        this.adapter = callLogAdapter;
        this.dataSource = callLogQuery;
    }

    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        // A null result leaves both the adapter and its cursors unchanged.
        if (cursor == null) {
            return;
        }
        // Before a new raw cursor replaces the old one, the old one is unregistered and closed, so
        // the observer watches only the latest cursor.
        if (cursor != adapter.cursor) {
            if (adapter.cursor != null) {
                adapter.cursor.unregisterContentObserver(adapter.observer);
                adapter.cursor.close();
                adapter.cursor = null;
            }

            adapter.cursor = cursor;
            if (adapter.cursor != null) {
                adapter.cursor.registerContentObserver(adapter.observer);
            }
        }

        // 枚举查询数据库的新列表，放入Set中去重（不同类型去重）
        resultCursor = new MatrixCursor(dataSource.getProjection());
        Set<String> uniqueSet = new HashSet<String>();// 存储唯一的电话号码
        // Matches "-" followed by up to seven digits, such as "-1" or "-2"; numbers like these are
        // skipped.
        Pattern pattern = Pattern.compile("^-[0-9]{0,7}$");
        // Rows keep the query's order, so the first occurrence of each number is kept and later
        // ones, such as a second call to the same number, are dropped.
        while (cursor.moveToNext()) {
            String number = cursor.getString(1);// 获取相应的联系人电话号码
            Matcher matcher = pattern.matcher(number);
            // 不是特殊号码段并且在Set中不存在才加入新列表中
            boolean isFind = matcher.find();
            if (!isFind && !uniqueSet.contains(number)) {
                uniqueSet.add(number);
                // Copies the five columns in projection order, boxing column 4 as a Long.
                resultCursor.addRow(new Object[] {
                        cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        Long.valueOf(cursor.getLong(4)) });
            }
        }
        // changeCursor closes the previously set de-duplicated cursor, while the raw cursor stays
        // open because the observer is registered on it.
        adapter.changeCursor(resultCursor);
    }
}
