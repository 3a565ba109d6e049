/*
 * Builds a scrolling detail page for one offer from a WallInfo and its AppAdInfo. The page holds a
 * header with the icon, texts and a verification badge, a hint strip when style is 0, and an image
 * pager with one indicator dot per page. Below come a three-line description that can be expanded,
 * a row of up to four other offers from the list, and an empty footer. createDownloadBar
 * separately builds and returns a bottom bar whose label depends on info and the sign-in values in
 * SdkGlobals, without adding it to this view. Small listener classes keep a back reference to this
 * view and read or update its package-private fields, and onInterceptTouchEvent lets horizontal
 * drags reach the pager.
 */
package com.calrovio.call.ryjf.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calrovio.call.ryjf.sdk.SdkGlobals;
import com.calrovio.call.ryjf.sdk.image.RemoteImageLoader;
import com.calrovio.call.ryjf.sdk.util.DensityUtil;
import com.calrovio.call.ryjf.sdk.ui.ImageLoader;
import com.calrovio.call.ryjf.sdk.widget.AppAdInfo;
import com.calrovio.call.ryjf.sdk.widget.UiStrings;
import com.calrovio.call.ryjf.sdk.widget.WallInfo;

import java.util.ArrayList;
import java.util.List;

public final class AppDetailView extends ScrollView {
    /**
     * Kept so createDownloadBar can build new views after construction.
     */
    Context context;
    /**
     * The offer being shown; its hintText, id, appState, activationState and requiredSignInDay
     * drive the hint strip, the other-offers filter and the download label.
     */
    WallInfo info;
    private AppAdInfo adInfo;
    /**
     * 0 selects the hint strip, black label text and the green button; any other value selects
     * white text and blue, and only 1 selects the xiazai icon.
     */
    private int style;
    public RelativeLayout headerLayout;
    private ImageView iconView;
    private TextView nameText;
    private TextView subtitleText;
    private TextView infoText;
    private TextView versionText;
    public LinearLayout dotsLayout;
    public LinearLayout descLayout;
    private TextView introTitle;
    /**
     * Package-private so ExpandToggleListener can swap its image between the expand and collapse
     * drawables.
     */
    ImageView expandButton;
    /**
     * Package-private so ExpandToggleListener can change its line limit and ellipsizing.
     */
    TextView descText;
    /**
     * Stays null until createDownloadBar runs, which assigns it and returns it.
     */
    public RelativeLayout downloadBar;
    public TextView actionText;
    public RelativeLayout footerLayout;
    public TextView verifiedText;
    private ImageView verifiedIcon;
    /**
     * One ImageView per pager page, with the same index as the page; PageSelectListener looks dots
     * up by page index, so the two must stay the same length.
     */
    List dotViews;
    /**
     * Index of the dot that shows the normal bitmap; starts at 0 because the constructor gives dot
     * 0 that bitmap.
     */
    int currentPage = 0;
    private WallPagerAdapter adapter;

    /**
     * list holds other WallInfo offers for the bottom row, and list2 holds the pager pages, whose
     * size sets both the page count and the number of dots.
     */
    public AppDetailView(Context context, List list, WallInfo info, AppAdInfo adInfo, List list2, int style) {
        super(context);

        this.context = context;
        this.info = info;
        this.adInfo = adInfo;
        this.style = style;

        // 初始化详情页控件
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        // Stretches the single child to at least the ScrollView's height, so short content still
        // fills the screen.
        setFillViewport(true);

        LinearLayout mDetailViewLayout = new LinearLayout(context);
        mDetailViewLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        mDetailViewLayout.setOrientation(LinearLayout.VERTICAL);

        iconView = new ImageView(context);
        // dip2px turns dp into pixels for this context's density; the icon is a 50dp square.
        RelativeLayout.LayoutParams mImageViewParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(context,
                50.0F), DensityUtil.dip2px(context, 50.0F));
        mImageViewParams.topMargin = DensityUtil.dip2px(context, 9.0F);
        mImageViewParams.leftMargin = DensityUtil.dip2px(context, 13.0F);
        mImageViewParams.rightMargin = DensityUtil.dip2px(context, 10.0F);
        mImageViewParams.bottomMargin = DensityUtil.dip2px(context, 16.0F);
        iconView.setLayoutParams(mImageViewParams);
        // Id 2001 is the anchor for the RIGHT_OF rules of the header texts, which sit to the right
        // of the icon.
        iconView.setId(2001);
        RemoteImageLoader.INSTANCE.loadImage(context, adInfo.iconUrl, iconView, 100, 100);

        nameText = new TextView(context);
        RelativeLayout.LayoutParams mTextViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mTextViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Name, subtitle, info and version texts all sit right of the icon and chain downward
        // through BELOW rules on ids 2002, 2003 and 2004.
        mTextViewParams.addRule(RelativeLayout.RIGHT_OF, 2001);
        mTextViewParams.topMargin = DensityUtil.dip2px(context, 11.0F);
        nameText.setLayoutParams(mTextViewParams);
        nameText.setTextColor(Color.rgb(52, 52, 53));
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
        nameText.getPaint().setFakeBoldText(true);
        nameText.setSingleLine();
        nameText.setId(2002);
        nameText.setText(adInfo.name);

        subtitleText = new TextView(context);
        RelativeLayout.LayoutParams mTextViewParam2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mTextViewParam2.addRule(RelativeLayout.BELOW, 2002);
        mTextViewParam2.addRule(RelativeLayout.RIGHT_OF, 2001);
        subtitleText.setLayoutParams(mTextViewParam2);
        subtitleText.setTextColor(Color.rgb(92, 90, 90));
        subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
        subtitleText.setSingleLine();
        subtitleText.setId(2003);
        subtitleText.setText(adInfo.subtitle);

        infoText = new TextView(context);
        RelativeLayout.LayoutParams mTextViewParam3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mTextViewParam3.addRule(RelativeLayout.BELOW, 2003);
        mTextViewParam3.addRule(RelativeLayout.RIGHT_OF, 2001);
        infoText.setLayoutParams(mTextViewParam3);
        infoText.setTextColor(Color.rgb(92, 90, 90));
        infoText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
        infoText.setSingleLine();
        infoText.setId(2004);
        // A null size becomes an empty string, so the text ends in a bare "|".
        String sizeStr = adInfo.size == null ? "" : adInfo.size;
        // Drops the first three characters of version, so version needs at least three characters
        // or substring throws. For example, "ver2.1" with size "5MB" gives "2.1|5MB".
        String countStr = adInfo.version.substring(3) + "|" + sizeStr;
        infoText.setText(countStr);

        versionText = new TextView(context);
        RelativeLayout.LayoutParams mTextViewParam4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mTextViewParam4.addRule(RelativeLayout.BELOW, 2004);
        mTextViewParam4.addRule(RelativeLayout.RIGHT_OF, 2001);
        versionText.setLayoutParams(mTextViewParam4);
        versionText.setTextColor(Color.rgb(92, 90, 90));
        versionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0F);
        versionText.setSingleLine();
        versionText.setId(2005);
        versionText.setText(adInfo.version);

        // Fills the whole header with right-and-bottom gravity, so the badge icon and text end up
        // in the bottom-right corner, 15dp and 17dp from the edges.
        LinearLayout mLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        mLayoutParams.rightMargin = DensityUtil.dip2px(context, 15.0F);
        mLayoutParams.bottomMargin = DensityUtil.dip2px(context, 17.0F);
        mLayout.setLayoutParams(mLayoutParams);
        mLayout.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
        mLayout.setOrientation(LinearLayout.HORIZONTAL);

        verifiedIcon = new ImageView(context);
        LinearLayout.LayoutParams mLayoutParams2 = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 19.0F), DensityUtil.dip2px(context, 20.0F));
        mLayoutParams2.rightMargin = DensityUtil.dip2px(context, 5F);
        verifiedIcon.setLayoutParams(mLayoutParams2);
        verifiedIcon.setBackgroundDrawable(ImageLoader.fetchDrawable("anquanrenzheng.png"));

        verifiedText = new TextView(context);
        RelativeLayout.LayoutParams mTextViewParams5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mTextViewParams5.rightMargin = DensityUtil.dip2px(context, 15F);
        mTextViewParams5.bottomMargin = DensityUtil.dip2px(context, 20F);
        verifiedText.setLayoutParams(mTextViewParams5);
        verifiedText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
        verifiedText.setId(2006);
        verifiedText.setText(UiStrings.securityAuthText);

        mLayout.addView(verifiedIcon);
        mLayout.addView(verifiedText);

        headerLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams headerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                DensityUtil.dip2px(context, 85.0F));
        headerLayout.setLayoutParams(headerLayoutParams);
        headerLayout.addView(iconView);
        headerLayout.addView(nameText);
        headerLayout.addView(subtitleText);
        headerLayout.addView(infoText);
        headerLayout.addView(mLayout);
        headerLayout.setBackgroundColor(Color.rgb(255, 255, 255));

        mDetailViewLayout.addView(headerLayout);

        // Only style 0 inserts a gray strip with info.hintText between the header and the pager.
        if (style == 0) {
            LinearLayout layout2 = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout2.setLayoutParams(layoutParams2);
            // Padding here is in raw pixels, not dp, so the spacing changes with screen density,
            // unlike the rest of the page.
            layout2.setPadding(45, 20, 0, 20);
            layout2.setBackgroundColor(Color.rgb(231, 231, 231));

            TextView textView2 = new TextView(context);
            textView2.setText(info.hintText);
            textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
            textView2.setTextColor(Color.rgb(154, 154, 154));
            layout2.addView(textView2);

            mDetailViewLayout.addView(layout2);
        }
        BannerPager viewPager = new BannerPager(context);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(
                DensityUtil.dip2px(context, 390.0F), DensityUtil.dip2px(context, 385.0F));
        viewPager.setLayoutParams(layoutParams3);

        // A null or empty list2 gives a page count of 0.
        if (list2 != null && list2.size() > 0) {
            viewPager.setPageCount(list2.size());
        } else {
            viewPager.setPageCount(0);
        }

        if (adapter == null) {
            // The adapter receives list2 as given, which may be null.
            adapter = new WallPagerAdapter(context, list2);
            viewPager.setAdapter(adapter);
        }

        // Keeps the dots in step with the visible page through dotViews and currentPage.
        viewPager.setPageChangeListener(new PageSelectListener(this));

        LinearLayout viewPagerDotsLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, DensityUtil.dip2px(context, 20.0F));
        layoutParams4.topMargin = DensityUtil.dip2px(context, 10.0F);
        viewPagerDotsLayout.setLayoutParams(layoutParams4);
        viewPagerDotsLayout.setOrientation(LinearLayout.HORIZONTAL);
        viewPagerDotsLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        dotViews = new ArrayList();
        // Dot 0 starts with the normal bitmap and the rest with the down bitmap, to match
        // currentPage 0. With three pages, selecting page 2 later turns dot 0 down and dot 2
        // normal.
        if (list2 != null && list2.size() > 0) {
            for (int i = 0; i < list2.size(); i++) {
                // This local hides the iconView field; the field still refers to the header icon.
                ImageView iconView = new ImageView(context);
                LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams5.leftMargin = DensityUtil.dip2px(context, 5.0F);
                layoutParams5.rightMargin = DensityUtil.dip2px(context, 5.0F);
                iconView.setLayoutParams(layoutParams5);
                if (i == 0) {
                    iconView.setImageBitmap(ImageLoader.getPointNormalBitmap(getContext()));
                } else {
                    iconView.setImageBitmap(ImageLoader.getPointDownBitmap(getContext()));
                }
                dotViews.add(iconView);
                viewPagerDotsLayout.addView(iconView);
            }
        } else {
            // With no pages, dotViews stays empty and the dots strip gets no children.
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams5.leftMargin = DensityUtil.dip2px(context, 5.0F);
            layoutParams5.rightMargin = DensityUtil.dip2px(context, 5.0F);
            imageView.setLayoutParams(layoutParams5);
            imageView.setImageBitmap(ImageLoader.getPointDownBitmap(getContext()));
        }

        // A gray vertical container with the pager on top and the dots strip below it.
        dotsLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dotsLayout.setLayoutParams(layoutParams5);
        dotsLayout.setOrientation(LinearLayout.VERTICAL);
        dotsLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        dotsLayout.setPadding(0, DensityUtil.dip2px(context, 5.0F), 0, 0);
        dotsLayout.setBackgroundColor(Color.rgb(231, 231, 231));
        dotsLayout.addView(viewPager);
        dotsLayout.addView(viewPagerDotsLayout);

        mDetailViewLayout.addView(dotsLayout);

        introTitle = new TextView(context);
        LinearLayout.LayoutParams mTextViewParams2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mTextViewParams2.topMargin = DensityUtil.dip2px(context, 4.0F);
        mTextViewParams2.leftMargin = DensityUtil.dip2px(context, 19.0F);
        mTextViewParams2.rightMargin = DensityUtil.dip2px(context, 50.0F);
        mTextViewParams2.bottomMargin = DensityUtil.dip2px(context, 1.0F);
        introTitle.setLayoutParams(mTextViewParams2);
        introTitle.setTextColor(Color.rgb(92, 90, 90));
        introTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
        introTitle.getPaint().setFakeBoldText(true);
        introTitle.setSingleLine();
        introTitle.setText("\u5e94\u7528\u7b80\u4ecb");

        LinearLayout mLinearLayout2 = new LinearLayout(context);
        LinearLayout.LayoutParams mLinearLayoutParams2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLinearLayout2.setLayoutParams(mLinearLayoutParams2);
        mLinearLayout2.setOrientation(LinearLayout.HORIZONTAL);
        mLinearLayout2.setGravity(Gravity.CENTER_VERTICAL);
        mLinearLayout2.addView(introTitle);

        descText = new TextView(context);
        LinearLayout.LayoutParams mTextViewParams3 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mTextViewParams3.topMargin = DensityUtil.dip2px(context, 6.0F);
        mTextViewParams3.leftMargin = DensityUtil.dip2px(context, 19.0F);
        mTextViewParams3.rightMargin = DensityUtil.dip2px(context, 27.0F);
        mTextViewParams3.bottomMargin = DensityUtil.dip2px(context, 0.0F);
        descText.setLayoutParams(mTextViewParams3);
        descText.setTextColor(Color.rgb(92, 90, 90));
        descText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
        descText.setText(adInfo.description);
        // The description starts collapsed at exactly three lines with a trailing ellipsis;
        // ExpandToggleListener checks the line count to tell which state it is in.
        descText.setLines(3);
        descText.setEllipsize(TextUtils.TruncateAt.valueOf("END"));

        descLayout = new LinearLayout(context);
        LinearLayout.LayoutParams mLinearLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        descLayout.setLayoutParams(mLinearLayoutParams);
        descLayout.setOrientation(LinearLayout.VERTICAL);
        descLayout.addView(mLinearLayout2);

        // Starts with the expand image, to match the collapsed description.
        expandButton = new ImageView(context);
        expandButton.setBackgroundDrawable(ImageLoader.fetchDrawable("zhankai.png"));
        LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(
                DensityUtil.dip2px(context, 20.0F), DensityUtil.dip2px(context, 15.0F));
        layoutParams6.gravity = Gravity.RIGHT;
        layoutParams6.topMargin = DensityUtil.dip2px(context, 0.0F);
        layoutParams6.bottomMargin = DensityUtil.dip2px(context, 10.0F);
        layoutParams6.rightMargin = DensityUtil.dip2px(context, 15.0F);
        expandButton.setLayoutParams(layoutParams6);
        expandButton.setOnClickListener(new ExpandToggleListener(this));

        // The title row, the description and then the right-aligned toggle button are stacked in
        // that order.
        descLayout.addView(descText);
        descLayout.addView(expandButton);

        LinearLayout lineLayout = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lineLayout.setLayoutParams(params);
        // The layout has no children, so its height comes only from the line.png background and it
        // acts as a divider.
        lineLayout.setBackgroundDrawable(ImageLoader.fetchDrawable("line.png"));

        mDetailViewLayout.addView(lineLayout);
        mDetailViewLayout.addView(descLayout);

        // The other-offers section is built only when list is non-null and non-empty.
        if (list != null && list.size() > 0) {
            LinearLayout linearLayout3 = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayout3.setLayoutParams(layoutParams7);
            linearLayout3.setOrientation(LinearLayout.VERTICAL);
            linearLayout3.setBackgroundColor(Color.rgb(231, 231, 231));

            TextView textView3 = new TextView(context);
            LinearLayout.LayoutParams layoutParams8 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams8.leftMargin = DensityUtil.dip2px(context, 15.0F);
            textView3.setLayoutParams(layoutParams8);
            textView3.setTextSize(15.0F);
            textView3.setText(UiStrings.otherDownloadersText);
            textView3.setTextColor(Color.BLACK);

            LinearLayout linearLayout4 = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams9.topMargin = DensityUtil.dip2px(context, 5.0F);
            layoutParams9.bottomMargin = DensityUtil.dip2px(context, 15.0F);
            linearLayout4.setLayoutParams(layoutParams9);

            // At most four other offers are shown, and the current one is skipped. icount starts
            // at 4, and on meeting the current id it becomes 5 to make up for the skipped slot.
            // For example, with six entries and the current offer at index 1, indices 0, 2, 3 and
            // 4 are shown, and index 5 stops the loop.
            int icount = 4;
            for (int i = 0; i < list.size(); i++) {
                // Every entry needs a non-null id, because equals is called on it.
                if (((WallInfo) list.get(i)).id.equals(info.id)) {
                    icount = 5;
                    continue;
                }
                if (i == icount) {
                    break;
                }

                LinearLayout layout3 = new LinearLayout(context);
                LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layout3.setLayoutParams(params6);
                // Set after setLayoutParams, but it changes the same params object, so the weight
                // still takes effect: the tiles share the row width equally.
                params6.weight = 1;
                layout3.setOrientation(LinearLayout.VERTICAL);
                layout3.setGravity(Gravity.CENTER_HORIZONTAL);

                ImageView imageView2 = new ImageView(context);
                imageView2.setLayoutParams(new LinearLayout.LayoutParams(
                        DensityUtil.dip2px(context, 50.0F), DensityUtil.dip2px(context, 50.0F)));
                RemoteImageLoader.INSTANCE.loadImage(context,
                        ((WallInfo) list.get(i)).adInfo.iconUrl, imageView2, 100, 100);

                TextView textView7 = new TextView(context);
                textView7.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dip2px(context,
                        50.0F), LinearLayout.LayoutParams.WRAP_CONTENT));
                textView7.setTextColor(Color.rgb(92, 90, 90));
                // This single-argument setTextSize uses sp, not dip as in the header texts.
                textView7.setTextSize(12.0F);
                String name = ((WallInfo) list.get(i)).name;
                textView7.setText(name);
                textView7.setSingleLine();
                textView7.setEllipsize(TextUtils.TruncateAt.valueOf("END"));

                layout3.addView(imageView2);
                layout3.addView(textView7);

                linearLayout4.addView(layout3);

                final WallInfo otherInfo = (WallInfo) list.get(i);
                // Each tile opens the detail screen for its own offer and passes along the full
                // list and this view's style.
                layout3.setOnClickListener(new DetailOpenListener(this, otherInfo, list, style, context));
            }

            linearLayout3.addView(textView3);
            linearLayout3.addView(linearLayout4);

            mDetailViewLayout.addView(linearLayout3);
        }

        // An empty block 40dp high at the end of the scroll content.
        footerLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams mLayoutParams6 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, DensityUtil.dip2px(context, 40.0F));
        footerLayout.setLayoutParams(mLayoutParams6);
        mDetailViewLayout.addView(footerLayout);

        // A ScrollView takes only one direct child, so the whole page goes in through this one
        // vertical layout.
        addView(mDetailViewLayout);
    }

    /**
     * Builds a centered 176 by 31 dp button holding an icon and actionText, plus a share icon on
     * the right. It stores the bar in downloadBar and returns it, and the caller attaches it.
     */
    public final RelativeLayout createDownloadBar() {
        actionText = new TextView(context);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params3.leftMargin = DensityUtil.dip2px(context, 5F);
        actionText.setLayoutParams(params3);
        actionText.setTextSize(15.0F);
        if (style == 0) {
            actionText.setTextColor(Color.BLACK);
        } else {
            actionText.setTextColor(Color.WHITE);
        }

        if (info.appState == 3) {
            actionText.setText(UiStrings.openNowText);
        } else {
            actionText.setText(UiStrings.downloadNowText);
        }

        ImageView downloadIcon = new ImageView(context);
        LinearLayout.LayoutParams downloadIconParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(context,
                16F), DensityUtil.dip2px(context, 16F));
        downloadIconParams.topMargin = DensityUtil.dip2px(context, 10F);
        downloadIconParams.bottomMargin = DensityUtil.dip2px(context, 10F);

        downloadIcon.setLayoutParams(downloadIconParams);
        if (style == 1) {
            downloadIcon.setBackgroundDrawable(ImageLoader.fetchDrawable("xiazai.png"));
        } else {
            downloadIcon.setBackgroundDrawable(ImageLoader.fetchDrawable("download02.png"));
        }

        LinearLayout downloadLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(DensityUtil.dip2px(context,
                176F), DensityUtil.dip2px(context, 31F));
        params4.addRule(RelativeLayout.CENTER_IN_PARENT);
        params4.topMargin = DensityUtil.dip2px(context, 10F);
        params4.bottomMargin = DensityUtil.dip2px(context, 10F);
        downloadLayout.setLayoutParams(params4);
        downloadLayout.setGravity(Gravity.CENTER);

        downloadLayout.addView(downloadIcon);
        downloadLayout.addView(actionText);

        ImageView shareIcon = new ImageView(context);
        RelativeLayout.LayoutParams shareIconParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(context,
                23F), DensityUtil.dip2px(context, 23F));
        shareIconParams.rightMargin = DensityUtil.dip2px(context, 15F);
        shareIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        shareIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        shareIcon.setLayoutParams(shareIconParams);
        shareIcon.setBackgroundDrawable(ImageLoader.fetchDrawable("fenxiang.png"));

        downloadBar = new RelativeLayout(context);
        // FrameLayout params with bottom gravity dock the bar to the bottom when its parent is a
        // FrameLayout.
        FrameLayout.LayoutParams params5 = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

        downloadBar.setLayoutParams(params5);
        downloadBar.setBackgroundColor(Color.BLACK);

        downloadBar.addView(downloadLayout);
        switch (style) {
            case 0:
                downloadLayout.setBackgroundColor(Color.rgb(59, 228, 189));
                break;
            default:
                downloadLayout.setBackgroundColor(Color.rgb(0, 128, 255));
                break;
        }

        // With signInDay 0, the label depends only on info. appState 3 gives openText. Otherwise
        // activationType 1 with activationState 0 gives activatedText, any other case gives
        // freeDownloadText, and both of those force white text.
        if (SdkGlobals.signInDay == 0) {
            if (info.appState == 3) {
                actionText.setText(UiStrings.openText);
            } else {
                if (adInfo.activationType == 1 && info.activationState == 0) {
                    actionText.setText(UiStrings.activatedText);
                } else {
                    actionText.setText(UiStrings.freeDownloadText);
                }
                actionText.setTextColor(Color.WHITE);
            }
        } else {
            // With signInFlag 0 and appState 3, openText is shown when requiredSignInDay is 0 or
            // -1 or still ahead of signInDay + 1; otherwise the fixed sign-in label is shown. For
            // example, with signInDay 2, a required value of 4 gives openText and 3 gives the
            // fixed label.
            if (SdkGlobals.signInFlag == 0) {
                switch (info.appState) {
                    case 3:
                        if (info.requiredSignInDay == 0 || info.requiredSignInDay == -1 || SdkGlobals.signInDay + 1 < info.requiredSignInDay) {
                            actionText.setText(UiStrings.openText);
                        } else {
                            actionText.setText("\u7b7e\u5230");
                        }
                        break;
                    default:
                        // For other appState values, a required value of 0 gives freeDownloadText,
                        // and -1 or a value above signInDay + 1 gives activatedText; the remaining
                        // cases get the fixed label.
                        switch (info.requiredSignInDay) {
                            case 0:
                                actionText.setText(UiStrings.freeDownloadText);
                                break;
                            default:
                                if (SdkGlobals.signInDay + 1 < info.requiredSignInDay || info.requiredSignInDay == -1) {
                                    actionText.setText(UiStrings.activatedText);
                                } else {
                                    actionText.setText("\u7b7e\u5230");
                                }
                                break;
                        }
                        break;
                }
            } else {
                // 可签到多少次
                int signin = SdkGlobals.signInDay + 1 - info.requiredSignInDay;
                actionText.setText("\u53ef\u7b7e\u5230" + signin + "\u6b21");
            }
        }

        // The click handlers for the button and the share icon both receive this view.
        downloadLayout.setOnClickListener(new DownloadClickListener(this));

        shareIcon.setOnClickListener(new ShareClickListener(this));

        return downloadBar;
    }

    /**
     * The last pointer position and the absolute movement summed on each axis since the most
     * recent ACTION_DOWN.
     */
    private float lastX = 0, lastY = 0;
    private float totalDeltaY, totalDeltaX;

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 保存第一次按下的坐标信息
                totalDeltaY = 0;
                totalDeltaX = 0;
                lastX = event.getX();
                lastY = event.getY();
                break;
            // 移动时
            case MotionEvent.ACTION_MOVE:
                // 获取移动的坐标值
                float posX = event.getX();
                float posY = event.getY();
                // 移动的x绝对值
                float subX = Math.abs(posX - lastX);
                // 移动的y绝对值
                float subY = Math.abs(posY - lastY);
                // 将x，y累加, 用于判断是横向滑动还是纵向滑动
                totalDeltaX += subX;
                totalDeltaY += subY;
                // 更新坐标
                lastX = posX;
                lastY = posY;

                // 横向累计距离大于纵向时不拦截, 交给子控件处理横向滑动
                if (totalDeltaX > totalDeltaY) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
