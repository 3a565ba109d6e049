/*
 * Pager listener that keeps the title indicator in step with scrolling and tells the presenter at
 * a newly selected page to load if it is empty.
 */
package com.eltaria.other;

import android.support.v4.view.ViewPager;
import android.util.SparseArray;

import com.eltaria.activity.pager.ViewPagerTitleIndicator;

public class ViewPagerPageListener implements ViewPager.OnPageChangeListener{
    private SparseArray fragments = new SparseArray();
    private ViewPagerTitleIndicator indicator;

    public ViewPagerPageListener(SparseArray fragments2,
			ViewPagerTitleIndicator indicator2) {
		fragments = fragments2;
		indicator = indicator2;
	}

	@Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // Only the pixel offset is passed on; the fractional offset is ignored.
        indicator.onPageScrolled(position, positionOffsetPixels);
    }

    /**
     * Positions map to OfferListPresenter objects; a position with no entry yields null and the
     * call throws, and any other type fails the cast.
     */
    @Override
    public void onPageSelected(int position) {
		((OfferListPresenter) fragments.get(position))
				.loadIfEmpty();
    }
}
