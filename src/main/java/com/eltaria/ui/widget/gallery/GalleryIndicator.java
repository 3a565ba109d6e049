/*
 * Draws a row of dots, one per page. The dot at the selected index is filled in the selected
 * colour, and the others use the unselected colour, either outlined or filled. setCount sets how
 * many dots there are and resets the selection to the first dot. setSeletion clamps the index and
 * moves the highlight, and both setters trigger a redraw. onMeasure sizes the view from the dot
 * count and radius unless the parent fixes the size exactly.
 */
package com.eltaria.ui.widget.gallery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * 指示器
 */

public class GalleryIndicator extends View {
    public GalleryIndicator(Context context) {
        super(context);
    }

    /**
     * Only the value 1 draws unselected dots as outlines; any other value fills them.
     */
    private int unselectedStyle = 1; // 1 表示空心 其他 表示实心
    private int count;
    private int selection = 0;
    /**
     * Radius and spacing are in pixels and are used for both measuring and drawing.
     */
    private float radius = 5;
    private int selectedColor = Color.parseColor("#000000");
    private int unselectedColor = Color.parseColor("#000000");
    private float spacing = 5;

    /**
     * 测量View的宽度 宽度 = 圆个数*直径+(圆个数-1)*半径+paddingLeft+paddingRight
     */
    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int padding = getPaddingLeft() + getPaddingRight();
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // Without an exact size the width is computed from the dots, plus 1 to offset the
            // truncating cast. With count 3 and radius 5 this is 30 + 10 + 1 = 41 plus padding.
            // With count 0 the gap term is negative.
            result = (int) (count * radius * 2 + (count - 1) * radius + padding + 1);
            if (specMode == MeasureSpec.AT_MOST) {
                // AT_MOST caps the computed size at the parent's limit; UNSPECIFIED keeps it
                // unchanged.
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    /**
     * 测量View的高度
     */
    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // Height is one diameter plus vertical padding plus 1; radius 5 with no padding gives
            // 11.
            result = (int) (radius * 2 + getPaddingTop() + getPaddingBottom() + 1);
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    public int getCount() {
        return count;
    }

    public int getSeletion() {
        return selection;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint p = new Paint();
        p.setAntiAlias(true);
        float width = getWidth();
        // Centres the row horizontally: with width 100, count 3, radius 5 and spacing 5, the
        // content is 40 wide and left is 30.
        float contentWidth = 2 * radius * count + spacing * (count - 1);
        float left = (width - contentWidth) / 2;

        for (int i = 0; i < count; i++) {
            // Each centre is one radius in from its dot's left edge, and dots are a diameter plus
            // spacing apart. With the numbers above the centres are 35, 50 and 65, before left
            // padding is added.
            float cx = getPaddingLeft() + left + radius + i * (spacing + radius + radius);
            // Integer division of the height rounds the vertical centre down to a whole pixel.
            float cy = getHeight() / 2;
            // The selected dot is always filled, whatever unselectedStyle says.
            if (i == selection) {
                p.setColor(selectedColor);
                p.setStyle(Paint.Style.FILL);
            } else {
                p.setColor(unselectedColor);
                if (unselectedStyle == 1)
                    p.setStyle(Paint.Style.STROKE);
                else
                    p.setStyle(Paint.Style.FILL);
            }

            canvas.drawCircle(cx, cy, radius, p);
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    public void setCount(int count) {
        this.count = count;
        // A new count moves the highlight back to the first dot so it cannot point past the new
        // end.
        selection = 0;
        invalidate();
    }

    public void setSeletion(int selection) {
        // Clamps into 0..count-1, so setSeletion(7) with count 5 gives 4. With count 0 the upper
        // bound is -1 and the max lifts it to 0.
        this.selection = Math.max(Math.min(selection, count - 1), 0);
        invalidate();
    }

}
