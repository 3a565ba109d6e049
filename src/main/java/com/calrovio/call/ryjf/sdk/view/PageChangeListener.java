package com.calrovio.call.ryjf.sdk.view;

interface PageChangeListener {
	void onPageSelected(int page);
}
