/*
 * Draws download progress as a pie wedge in the theme colour, growing clockwise from the top over
 * a background image. ProgressButton pushes values through setProgress, which stores them and
 * requests a redraw. The wedge bounds are recomputed from the view size on each layout.
 */
package com.eltaria.ui.widget.progressbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.eltaria.DianJinPlatform;
import com.eltaria.DianJinPlatform.OfferWallStyle;
import com.eltaria.other.ResourceLoader;

public class RoundProgressView extends View {

    private RectF arcBounds;
    private float progress;
    private Paint paint;
    private DianJinPlatform.OfferWallStyle style;

    public RoundProgressView(Context context, AttributeSet set) {
        // Ignores the attributes and uses the blue style.
        this(context, DianJinPlatform.OfferWallStyle.BLUE);
    }

    public RoundProgressView(Context context, OfferWallStyle aStyle) {
        super(context);
        style = aStyle;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(ResourceLoader.getTheme(style).getThemeColor());
        setBackgroundDrawable(ResourceLoader.loadDrawable(getContext(), "progress_button_bg.png"));
    }

    private float toSweepAngle(float progress) {
        // Progress is a percentage: 25 gives a 90-degree sweep and 100 a full circle. Values
        // outside 0..100 are not clamped here.
        return 360 * (progress / 100);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A start of -90 puts zero at twelve o'clock, and useCenter fills a wedge rather than
        // stroking an arc. arcBounds comes from onLayout, so drawing relies on layout having run
        // first.
        canvas.drawArc(arcBounds, -90, toSweepAngle(progress), true, paint);
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Inset by one pixel on the right and bottom so the wedge stays within the view's last
        // pixel column and row.
        arcBounds = new RectF(0, 0, getWidth() - 1, getHeight() - 1);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
}
