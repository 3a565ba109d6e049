/*
 * Turns each fling into a single step by replaying it as one directional key press, so a swipe
 * moves at most one item. Touch handling records where the finger went down and declines moves
 * that stay on that x.
 */
package com.eltaria.ui.widget.gallery;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 翻页画廊 支持手势翻页，一次只能滑动一页。
 */

public class PageGallery extends Gallery {

    /**
     * 手指按下的横坐标
     */
    private float downX = 0;

    /**
     * 手指按下的纵坐标
     */
    private float downY = 0;

    public PageGallery(Context context) {
        super(context);
    }

    private boolean isMovingRight(MotionEvent e1, MotionEvent e2) {
        return e2.getX() > e1.getX();
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        final boolean movingRight = isMovingRight(e1, e2);
        // A rightward swipe maps to the left key and a leftward swipe to the right key; returning
        // true marks the fling as consumed.
        int keyCode = movingRight ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
        onKeyDown(keyCode, null);
        return true;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int eventAction = event.getAction();
        if (eventAction == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }

        // A move whose x equals the down x but whose y differs is reported as unhandled and never
        // reaches the Gallery.
        if (eventAction == MotionEvent.ACTION_MOVE && event.getX() == downX
                && (event.getY() > downY || event.getY() < downY)) {
            return false;
        }
        return super.onTouchEvent(event);
    }
}
