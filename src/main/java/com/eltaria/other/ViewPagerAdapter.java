/*
 * Supplies ViewPager pages from a SparseArray of OfferListPresenter objects keyed by page index.
 * It adds a presenter's view when its page is created and removes it when the page is destroyed,
 * and the view itself serves as the page's key object. The second array is only kept and returned
 * by getViews.
 */
package com.eltaria.other;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;

public class ViewPagerAdapter extends PagerAdapter {

    /**
     * Looked up by page index, so its keys are meant to be 0 to getCount()-1.
     */
    private SparseArray items;
    private SparseArray views;

    public ViewPagerAdapter(SparseArray items, SparseArray views, Context context) {
        this.items = items;
        this.views = views;
    }

    public SparseArray getViews() {
        return views;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(((OfferListPresenter)items.get(position)).getView());
    }

    @Override
    public void finishUpdate(View container) {

    }


    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager)container).addView(((OfferListPresenter)items.get(position)).getView());
        return ((OfferListPresenter)items.get(position)).getView();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity match works because instantiateItem returns the added view itself.
        return view == object;
    }

    @Override
    public void restoreState(Parcelable bundle, ClassLoader classLoader) {

    }

    @Override
    public Parcelable saveState() {
        // Nothing is saved, so restoreState has nothing to restore.
        return null;
    }

    @Override
    public void startUpdate(View container) {

    }

}
