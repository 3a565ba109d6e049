/*
 * Content observer on the adapter's current raw cursor. Any change, including this app's own
 * changes because self-notifications are delivered, re-runs the call log query through the
 * adapter's query handler.
 */
package com.calrovio.call.ui;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Data Cursor监听器，在获取的Cursor数据发生改变后调用重新查询
 * 
 * @see android.database.ContentObserver
 */
final class CallLogObserver extends ContentObserver {

    final CallLogAdapter adapter;

    public CallLogObserver(CallLogAdapter callLogAdapter) {
        super(new Handler());
        this.adapter = callLogAdapter;
    }

    @Override
    public boolean deliverSelfNotifications() {
        return true;
    }

    @Override
    public void onChange(boolean selfChange) {
        adapter.dataSource.query(adapter.queryHandler);
    }
}
