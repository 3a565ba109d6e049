/*
 * Holds one offer row's child views, filled by createItemView and stored as the row's tag.
 * versionView shows version and size; spacer is the gap hidden with the more-reward button.
 */
package com.eltaria.other;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltaria.ui.widget.progressbutton.ProgressButton;

class OfferViewHolder {
    RelativeLayout itemBar;
    TextView nameView;
    TextView summaryView;
    ImageView icon;
    Button detailButton;
    Button cancelButton;
    LinearLayout buttonBar;
    Button moreRewardButton;
    View spacer;
    ProgressButton progressButton;
    TextView versionView;
    TextView priceView;

    OfferViewHolder() {
    }
}
