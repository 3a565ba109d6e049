/*
 * Builds styled TextViews for the offer wall screens with TextViewBuilder and the platform's
 * global context. createView picks a builder by ViewType. Each builder sets text size and color,
 * plus single-line mode, end ellipsis and layout params where needed, with sizes given in dip. A
 * map from OfferWallStyle to navbar image file names is filled once, the first time a title view
 * is made.
 */
package com.eltaria.other;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltaria.DianJinPlatform;
import com.eltaria.DianJinPlatform.OfferWallStyle;

import java.util.HashMap;

public class TextViewFactory
{
    private static HashMap<OfferWallStyle, String> styleFiles = new HashMap<OfferWallStyle, String>();
    
    public static TextView createTitleView()
    {
        // The map is filled only while it is empty, so later title views do not add entries again.
        if(styleFiles.isEmpty())
        {
            initStyleMap();
        }
        
        TextViewBuilder builder = new TextViewBuilder(DianJinPlatform.sContext);
        // 45 dip is converted to pixels through the display density, e.g. 90 px at a density of
        // 2.0; the title spans the parent's full width and is centered in it.
        final int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                45, DianJinPlatform.sContext.getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // A 6 dip top margin, e.g. 12 px at a density of 2.0, is added above the centered title.
        layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                6, DianJinPlatform.sContext.getResources().getDisplayMetrics());
        
        builder.setTextSize(18).setTextColor(Color.WHITE).setGravity(Gravity.CENTER).setLayoutParams(layoutParams);
        return builder.getTextView();
    }
    
    public static TextView createView(ViewType viewType)
    {
        TextView view = null;
        // Each ViewType value has a case; a null viewType makes the switch throw
        // NullPointerException instead of returning null.
        switch(viewType)
        {
            case TITLE:
                view = createTitleView();
                break;
            case OFFERWALL_ITEM_APPNAME:
                view = createAppNameView();
                break;
            case REMAIN_FILE_SIZE:
                view = createRemainSizeView();
                break;
            case APPSUMMARY:
                view = createSummaryView();
                break;
            case DETAIL_MODULE_TITLE:
                view = createDetailTitleView();
                break;
        }

        return view;
    }
    
    public static TextView createAppNameView()
    {
        // Sizes are given in dip and converted one by one; the fixed 167 dip width with single
        // line and end ellipsis cuts long app names with an ellipsis.
        int width = DensityUtils.dip2px(DianJinPlatform.sContext, 167.0f);
        int height = DensityUtils.dip2px(DianJinPlatform.sContext, 20.0f);
        int leftMargin = DensityUtils.dip2px(DianJinPlatform.sContext, 6.67f);
        int topMargin = DensityUtils.dip2px(DianJinPlatform.sContext, 5.0f);
        int rightMargin = DensityUtils.dip2px(DianJinPlatform.sContext, 1.34f);
        int bottomMargin = DensityUtils.dip2px(DianJinPlatform.sContext, 1.34f);

        // Built from a plain ViewGroup.LayoutParams, so it starts with width and height only and
        // no relative rules.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(width, height));
        layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);

        TextViewBuilder builder = new TextViewBuilder(DianJinPlatform.sContext);
        builder.setSingleLine().setTextSize(16).setTextColor(Color.BLACK).setEllipsize(TextUtils.TruncateAt.END).setLayoutParams(layoutParams);

        return builder.getTextView();
    }
    
    public static TextView createRemainSizeView()
    {
        TextViewBuilder builder = new TextViewBuilder(DianJinPlatform.sContext);
        // No layout params are set, so the parent applies its defaults when the view is added.
        builder.setSingleLine().setTextSize(11).setTextColor(Color.rgb(140, 139, 139));

        return builder.getTextView();
    }
    
    public static TextView createSummaryView()
    {
        TextViewBuilder builder = new TextViewBuilder(DianJinPlatform.sContext);
        // Same gray and size as the remaining-size text, but not set to single line.
        builder.setTextSize(11).setTextColor(Color.rgb(140, 139, 139)).setEllipsize(TextUtils.TruncateAt.END);

        return builder.getTextView();
    }
    
    private static void initStyleMap()
    {
        styleFiles.put(OfferWallStyle.BLUE, "dianjin_navbar_blue.png");
        styleFiles.put(OfferWallStyle.BROWN, "dianjin_navbar_brown.png");
        styleFiles.put(OfferWallStyle.ORANGE, "dianjin_navbar_orange.png");
        styleFiles.put(OfferWallStyle.PINK, "dianjin_navbar_pink.png");
    }
    
    private static TextView createDetailTitleView()
    {
        TextViewBuilder builder = new TextViewBuilder(DianJinPlatform.sContext);
        builder.setTextColor(Color.BLACK).setTextSize(18).setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return builder.getTextView();
    }
    
}
