/*
 * Watches KeyboardActivity's dial field. After each edit it shows or hides the cursor, limits
 * dialHelper's call log filter to numbers containing the typed text, and re-runs the query into
 * the dial adapter's query handler, so the history list updates as the user types.
 */
package com.calrovio.call.ui;

import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;

/**
 * 输入框的内容变化监听
 */
final class SearchTextWatcher implements TextWatcher {

    final KeyboardActivity activity;

    SearchTextWatcher(KeyboardActivity keyboardActivity) {
        this.activity = keyboardActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s == null || "".equals(s.toString().trim())) {
            activity.addressText.setCursorVisible(false);
        } else {
            activity.addressText.setCursorVisible(true);
            // The raw input type is set only on API level 11 and higher; on older versions the
            // input type is left unchanged.
            if (Build.VERSION.SDK_INT >= 11) {
                activity.addressText.setRawInputType(InputType.TYPE_CLASS_TEXT);
            }
        }
        if (s == null || "".equals(s.toString().trim())) {
            // Blank or whitespace-only text clears the extra filter, so the unfiltered list comes
            // back.
            activity.dialHelper.setExtraFilter("");
        } else {
            // 转义单引号，避免输入内容破坏查询语句
            activity.dialHelper.setExtraFilter("number" + " LIKE  '%"
                    + s.toString().replace("'", "''") + "%' AND ");
        }
        // The query runs after every change, including clearing the field, so the list always
        // matches the current filter.
        activity.dialHelper.query(activity.dialAdapter.getQueryHandler());
    }
}
