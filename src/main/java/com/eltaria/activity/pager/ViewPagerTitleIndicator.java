/*
 * Draws a horizontal strip of page titles for a ViewPager, highlights one title with a bitmap
 * beside it, and reports taps on a title to a listener. setViewPager takes the title map from the
 * pager's ViewPagerAdapter and picks the starting index. onPageScrolled, called from outside this
 * class, updates the selected index and a pixel shift and then redraws. onMeasure sets itemWidth
 * and offsetX from the width, and both onDraw and onTouchEvent use them, so a tap maps to the
 * column the title was drawn in. With exactly two titles they are drawn side by side without
 * wrapping; any other count wraps around the list.
 */
package com.eltaria.activity.pager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.eltaria.other.DensityUtils;
import com.eltaria.other.Logger;
import com.eltaria.other.ViewPagerAdapter;

/**
 *  ViewPagerIndicator
 */
public class ViewPagerTitleIndicator extends View {
    /**
     * Color of unselected titles
     */
    private int normalColor;
    /**
     * 选中的颜色
     */
    private int selectedColor;
    /**
     * 正常字体大小
     */
    private float normalTextSize;
    /**
     * 选择时的字体大小
     */
    private float selectedTextSize;
    /**
     * An ViewPager to bind this indicator
     * 
     * @see ViewPager
     */
    private ViewPager viewPager;
    /**
     * How many titles can be visible at the same time
     */
    private int visibleCount = 3;
    /**
     * An offset for text to display correctly
     */
    private int offsetX = 0;
    /**
     * Width of title item
     */
    private int itemWidth = 0;
    /**
     * Horizontal scroll offset of the titles
     */
    private int centerX = 0;
    /**
     * Index of selected title
     */
    private int selectedIndex = 0;

    /**
     * An bitmap indicator
     */
    private Bitmap iconBitmap;

    /**
     * 是否显示位图
     */
    private boolean iconVisible = true;

    /**
     * Adapter for ViewPager
     * 
     * @see ViewPagerAdapter</br>
     *      {@link ViewPager#setAdapter(android.support.v4.view.PagerAdapter)}
     */
    private ViewPagerAdapter adapter;

    /**
     * Titles for display
     * 
     * @see SparseArray
     */
    private SparseArray titles;

    /**
     * Receives taps; while it is null a tap is ignored.
     */
    private OnItemClickListener itemClickListener;
    // 移动的位置
    private float moveX = 0, moveY = 0, moveCount = 0;
    // 手指按下时的x，y的位置
    private float downX, downY;

    /**
     * The drawable must be a BitmapDrawable or the cast throws ClassCastException. Both text sizes
     * start at 16dp, so selected and normal titles are the same size.
     */
    public ViewPagerTitleIndicator(Context context, Drawable drawable, int selectColor) {
        super(context);
        this.iconBitmap = ((BitmapDrawable) drawable).getBitmap();
        this.selectedColor = selectColor;

        this.normalColor = Color.parseColor("#3c404b");// 灰色

        this.normalTextSize = DensityUtils.dpToPx(context, 16.0F);
        this.selectedTextSize = DensityUtils.dpToPx(context, 16.0F);
    }

    /**
     * Get visible titles between index and index+3
     * 
     * @param index
     * @return visible titles, <strong>The length will be 2 more than visible
     *         count</strong>
     */
    private String[] getVisibleTitles(int index) {
        String[] visibleTitles;
        if (titles == null) {
            visibleTitles = null;
        } else {
            // One extra slot on each side is drawn partly or fully outside the view and comes into
            // sight as centerX shifts the strip.
            int visibleTotalCount = visibleCount + 2;
            visibleTitles = new String[visibleTotalCount];
            // Slots start one before index, so slot i holds entry (index - 1 + i) modulo the
            // count; with visibleCount 3, 5 titles and index 4 the slots get entries 3, 4, 0, 1,
            // 2.
            int last = index - 1;
            for (int i = 0; i < visibleTotalCount; i++) {
                int temp = last + i;
                // For a non-negative index only index 0 at slot 0 gets here, and it wraps to the
                // last title; index 0 with 5 titles gives 4, 0, 1, 2, 3.
                if (temp < 0) {// 进入这里是最左边的number,我们默认是-1,正常是0
                    visibleTitles[0] = (String) titles.get(titles.size() - 1);
                } else {
                    // Titles are looked up by key, so the keys are taken to run from 0 to size -
                    // 1.
                    visibleTitles[i] = (String) titles.get(temp % titles.size());
                }
            }
        }
        return visibleTitles;
    }

    /**
     * 计算ViewPagerTitleIndicator的宽度
     * 
     * @param widthMeasureSpec
     * @return
     */
    private int measureWidth(int widthMeasureSpec) {

        int result;
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // 暂时给lauout赋值
            result = getPaddingLeft() + getPaddingRight();
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }

        // 整个ViewPagerIndicator均分为 visibleCount * 2 份
        itemWidth = result / (visibleCount * 2);
        // Title centres end up at centerX + (2i - 1) × itemWidth; for a 720 px width and
        // visibleCount 3 that is -120, 120, 360, 600, 840, so slot 2 sits mid-view and slots 0 and
        // 4 lie outside it. Without an EXACTLY width the result is only the padding, which leaves
        // the titles no room.
        offsetX = itemWidth;
        return result;
    }

    /**
     * 计算ViewPagerTitleIndicator的高度
     * 
     * @param heightMeasureSpec
     * @return
     */
    private int measureHeight(int heightMeasureSpec) {

        int result;
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // Without an exact height it asks for the padding plus the larger text size plus one
            // pixel, capped by an AT_MOST limit.
            result = (int) (getPaddingTop() + getPaddingBottom() + Math.max(normalTextSize, selectedTextSize) + 1);
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    /**
     * 页面滚动时的监听
     *
     * @param position        the view pager position
     * @param positionOffset  the view pager scroll offset
     */
    public void onPageScrolled(int position, int positionOffset) {
       // The index gets the same +2 shift that setViewPager applies, then wraps by the adapter
       // count. centerX is the offset divided by visibleCount with integer division, so 360 with
       // visibleCount 3 moves every title 120 px right.
       position += 2;
        centerX = positionOffset / visibleCount;
        if (adapter != null) {
            // With no adapter the selected index stays as it was and only the shift changes.
            selectedIndex = position % adapter.getCount();
        }
        invalidate();
    }

    /**
     * 管理ViewPager 初始化完后的回调
     * 
     * @param viewPager
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        try {
            // A pager with no adapter yet gives null, which leaves titles unchanged, so this
            // belongs after the adapter is set. An adapter of another class fails the cast, is
            // logged and leaves adapter null.
            adapter = (ViewPagerAdapter) viewPager.getAdapter();
        } catch (Exception e) {
            Logger.error("ViwePagerTitleIndicator", "adapter 不合法");
            adapter = null;
        }

        if (adapter != null) {
            titles = adapter.getViews();
        }
        // More than two titles start at the current page plus two; two or fewer start at 0.
        if (titles != null && titles.size() > 2)
            selectedIndex = this.viewPager.getCurrentItem() + 2;// 初始化,取出中间的title,默第0个
        else
            selectedIndex = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String[] visibleTitles = getVisibleTitles(selectedIndex);
        if (visibleTitles != null) {
            // A new Paint is built on each draw, and its color and size are switched for each
            // title before drawText.
            Paint paint = new Paint();
            paint.setTextSize(normalTextSize);
            paint.setAntiAlias(true);

            // 特殊处理长度为2的数组
            if (titles.size() == 2) {
                // Two titles are drawn straight from the map. Title i is centred at (2i + 1) ×
                // itemWidth, which is 120 and 360 for itemWidth 120, and the one equal to
                // selectedIndex is highlighted.
                for (int i = 0; i < 2; i++) {
                    float titleOffsetX = paint.measureText((String) titles.get(i));
                    // 居中,还要考虑间距offsetX
                    float x = itemWidth * (i + 1) * 2 - titleOffsetX / 2 - offsetX;

                    // 选中的item高亮并绘制位图
                    if (i == selectedIndex) {
                        paint.setColor(selectedColor);
                        paint.setTextSize(selectedTextSize);

                         // The bitmap's right edge sits 10 px left of where the text starts, and
                         // it is centred vertically.
                         canvas.drawBitmap(iconBitmap, x - iconBitmap.getWidth() - 10, getHeight() / 2 - iconBitmap.getHeight() / 2, paint);
                    } else {
                        paint.setColor(normalColor);
                        paint.setTextSize(normalTextSize);
                    }
                    // The baseline is normalTextSize plus a quarter of the height left after the
                    // larger text size; a 100 px view with 48 px text gives 48 + 13 = 61.
                    canvas.drawText((String) titles.get(i), x, normalTextSize + (getHeight() - Math.max(selectedTextSize, normalTextSize)) / 4,
                            paint);
                }
            } else {

                // Any other count, a single title included, uses the wrapped slots from
                // getVisibleTitles, shifted right by centerX.
                for (int i = 0; i < visibleCount + 2; i++) {
                    float titleOffsetX = paint.measureText(visibleTitles[i]);
                    float x = centerX - titleOffsetX / 2 - offsetX + itemWidth * i * 2;

                    // Slot 2 is always the highlighted slot, and it is the middle slot only when
                    // visibleCount is 3. With iconVisible false no slot is highlighted.
                    if (i == 2 && iconVisible) {
                        paint.setColor(selectedColor);
                        paint.setTextSize(selectedTextSize);
                         // Here the bitmap's bottom edge, not its centre, is at half the height.
                         canvas.drawBitmap(iconBitmap, x - iconBitmap.getWidth() - 10, getHeight() / 2 -iconBitmap.getHeight(), paint);
                    } else {
                        paint.setColor(normalColor);
                        paint.setTextSize(normalTextSize);
                    }
                    canvas.drawText(visibleTitles[i], x, normalTextSize + (getHeight() - Math.max(selectedTextSize, normalTextSize)) / 4,
                            paint);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down resets the move tracking so that each gesture is judged from its own
                // start.
                moveX = 0;
                moveY = 0;
                moveCount = 0;
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A tap is an up within 10 px of the down point on both axes after at most 10 move
                // events; anything else counts as a drag and reports nothing.
                if (moveX < 10 && moveY < 10 && moveCount <= 10) {
                    if (itemClickListener != null) {
                        // 点击事件
                        int index = (int) ((downX / itemWidth) / 2);
                        // Column c = floor(downX / (2 × itemWidth)) covers the title centred at
                        // (2c + 1) × itemWidth, and in the wrapped layout that is entry
                        // selectedIndex + c; itemWidth 120, downX 400, selectedIndex 4 and 5
                        // titles give c = 1 and index 0. centerX is not taken into account.
                        if (titles.size() > 2) {
                            index = (selectedIndex + index) % titles.size();
                        }
                        // With two or fewer titles the column itself is used as the key.
                        itemClickListener.onItemClick(index, (String) titles.get(index));
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                moveCount++;
                moveX = Math.abs(event.getX() - downX);
                moveY = Math.abs(event.getY() - downY);
                break;
            default:
                break;
        }
        // Returning true claims every event, which is what lets the move and up events follow the
        // down.
        return true;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Only the field changes. itemWidth and offsetX keep their old values until the next measure,
     * and drawing and tap mapping both use them.
     */
    public void setVisbilityTitleCount(int count) {
        this.visibleCount = count;
    }
}
