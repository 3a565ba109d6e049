/*
 * Keeps the indicator dots in step with the pager. On each page change it gives the old dot the
 * down bitmap and the new dot the normal bitmap, then stores the new index in currentPage.
 */
package com.calrovio.call.ryjf.sdk.view;

import android.widget.ImageView;

import com.calrovio.call.ryjf.sdk.ui.ImageLoader;

final class PageSelectListener implements PageChangeListener {
    final AppDetailView appView;

    PageSelectListener(AppDetailView appView) {
        this.appView = appView;
    }

    @Override
    public final void onPageSelected(int i) {
        // Reselecting the current page changes nothing; i must be a valid index into dotViews,
        // which has one entry per page.
        if (appView.currentPage != i) {
            ((ImageView) (appView.dotViews.get(appView.currentPage))).setImageBitmap(ImageLoader.getPointDownBitmap(appView.getContext()));
            ((ImageView) (appView.dotViews.get(i))).setImageBitmap(ImageLoader.getPointNormalBitmap(appView.getContext()));
            appView.currentPage = i;
        }
    }
}
