package com.calrovio.call.ads;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Claims the scrolls and flings of an ad page that may not scroll; the web view then cancels them.
 */
final class GestureListener extends GestureDetector.SimpleOnGestureListener {
	private final IMWebView view;

	GestureListener(IMWebView view) {
		this.view = view;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return !view.scrollAble;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return !view.scrollAble;
	}
}
