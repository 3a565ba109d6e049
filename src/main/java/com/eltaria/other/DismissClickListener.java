/*
 * A click listener that dismisses the AdDialog it was given, whichever view was clicked.
 */
package com.eltaria.other;

import android.view.View;

/**
 * 隐藏对话框
 *
 */
class DismissClickListener implements View.OnClickListener {
    final AdDialog dialog;

    DismissClickListener(AdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
