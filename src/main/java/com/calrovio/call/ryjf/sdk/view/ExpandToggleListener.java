/*
 * Switches the description between a collapsed state of three ellipsized lines and its full text,
 * and swaps the button image between zhankai.png and shouqi.png to match.
 */
package com.calrovio.call.ryjf.sdk.view;

import android.text.TextUtils;
import android.view.View;

import com.calrovio.call.ryjf.sdk.ui.ImageLoader;

//隐藏展开描述
final class ExpandToggleListener implements View.OnClickListener {
    final AppDetailView appView;

    ExpandToggleListener(AppDetailView appView) {
        this.appView = appView;
    }

    @Override
    public final void onClick(View view) {
        // More than three lines can only appear after expanding, because collapsing fixes the view
        // at three. Text of three lines or fewer always takes the else branch, so each tap just
        // shows the collapse image.
        if (appView.descText.getLineCount() > 3) {
            appView.expandButton.setBackgroundDrawable(ImageLoader.fetchDrawable("zhankai.png"));
            appView.descText.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            appView.descText.setLines(3);
        } else {
            appView.expandButton.setBackgroundDrawable(ImageLoader.fetchDrawable("shouqi.png"));
            appView.descText.setEllipsize(null);
            // Lifts the three-line cap so the view grows to fit the whole text.
            appView.descText.setSingleLine(false);
        }
    }
}
