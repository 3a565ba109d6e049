package com.calrovio.call.ryjf.sdk.view;

import android.content.Context;
import android.support.v4.view.ViewPager;

/**
 * The screenshot pager of the detail screen.
 */
final class BannerPager extends ViewPager {

	private int pageCount;

	BannerPager(Context context) {
		super(context);
	}

	void setPageCount(int count) {
		pageCount = count;
		setOffscreenPageLimit(Math.max(1, count));
	}

	void setPageChangeListener(final PageChangeListener listener) {
		setOnPageChangeListener(new SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if (position < pageCount) {
					listener.onPageSelected(position);
				}
			}
		});
	}
}
