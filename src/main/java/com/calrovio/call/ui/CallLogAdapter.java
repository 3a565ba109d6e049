/*
 * Cursor-backed list adapter for call history rows. CallLogQueryHandler runs the dataSource query
 * and hands back a de-duplicated cursor through changeCursor, and CallLogObserver, registered on
 * the raw cursor, re-runs that query whenever the data changes. bindView shows each number, or a
 * matching record's full number when one is found, and attaches a CallButtonListener that carries
 * the formatted number. The adapter starts with no cursor, so the list stays empty until the first
 * query completes.
 */
package com.calrovio.call.ui;

import android.app.Activity;
import android.content.AsyncQueryHandler;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.calrovio.call.R;
import com.calrovio.call.calllog.CallLogQuery;
import com.calrovio.call.model.CallRecord;
import com.calrovio.call.utils.ContactUtil;
import com.calrovio.call.utils.StringUtils;

/**
 * 基于{@link android.widget.CursorAdapter}实现的适配器 通过绑定数据库的Cursor获取记录
 * 
 * @see android.widget.CursorAdapter
 * @see android.widget.ListAdapter
 */
public final class CallLogAdapter extends CursorAdapter {

    Activity activity;

    CallLogQuery dataSource;

    AsyncQueryHandler queryHandler;

    CallLogObserver observer;

    Cursor cursor;

    private String displayName;

    CallButtonListener callListener;

    private TextView callButton;

    public CallLogAdapter(Activity activity, CallLogQuery dataSource) {
        // A null cursor means there are no rows until the query handler calls changeCursor.
        super(activity, null);
        this.activity = activity;
        this.dataSource = dataSource;
        // The observer and queryHandler fields are read by CallLogQueryHandler and
        // CallLogObserver, so both are created here before any query can run.
        observer = new CallLogObserver(this);
        queryHandler = new CallLogQueryHandler(this, activity.getContentResolver(), dataSource);
    }

    public AsyncQueryHandler getQueryHandler() {
        return queryHandler;
    }

    /**
     * 在获取并转换原始数据后通过绑定UI显示
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView numberView = (TextView) view.findViewById(R.id.number_history_text);
        // Column 1 holds the number, matching the column order the query handler copies into its
        // result cursor.
        String number = cursor.getString(1);// 从原始数据提取号码
        cursor.getString(2);
        displayName = number;// 将联系人的名称显示为电话号码
        ContactUtil contactUtil = new ContactUtil();
        CallRecord callRecord = null;
        String callNumber = StringUtils.formatNumber(number);
        // 通过电话号码获取对应的联系人结果
        if (!StringUtils.isEmpty(callNumber) && callNumber.length() >= 7) {
            callRecord = CallRecord.load(context, callNumber);
        }
        // 存在联系人
        if (callRecord != null) {
            displayName = callRecord.getFullNumber();
        }
        callButton = (TextView) view.findViewById(R.id.number_history_btn_call);
        callButton.setVisibility(View.VISIBLE);
        numberView.setText(displayName);// 设置显示的名称
        // The tag holds the formatted number, and KeyboardItemClickListener reads it to fill the
        // dial field.
        numberView.setTag(callNumber);
        // A new listener is made on every bind because recycled row views are re-bound to
        // different numbers.
        callListener = new CallButtonListener(this, callNumber);
        callButton.setOnClickListener(callListener);
    }

    /**
     * 通过布局自定义每列的样式
     */
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.number_history_list_item, null);
        return view;
    }
}
