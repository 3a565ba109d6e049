package com.calrovio.call.ryjf.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrovio.call.ryjf.sdk.image.RemoteImageLoader;
import com.calrovio.call.ryjf.sdk.util.DensityUtil;
import com.calrovio.call.ryjf.sdk.widget.UiStrings;
import com.calrovio.call.ryjf.sdk.widget.WallInfo;

/**
 * One row of the wall: icon, name with hint, and the points or download state. Until bound it
 * shows the loading text, which is how the detail screen uses it while its data loads.
 */
public final class WallItemView extends LinearLayout {

	final ImageView iconView;
	final TextView titleText;
	final TextView stateText;

	public WallItemView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		int pad = DensityUtil.dpToPx(context, 8);
		setPadding(pad, pad, pad, pad);
		iconView = new ImageView(context);
		addView(iconView, new LayoutParams(DensityUtil.dpToPx(context, 48), DensityUtil.dpToPx(context, 48)));
		titleText = new TextView(context);
		titleText.setTextColor(Color.rgb(52, 52, 53));
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		titleText.setPadding(pad, 0, pad, 0);
		titleText.setText(UiStrings.loadingText);
		addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		stateText = new TextView(context);
		stateText.setTextColor(Color.rgb(0, 128, 255));
		stateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		addView(stateText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void bind(WallInfo info) {
		RemoteImageLoader.INSTANCE.loadImage(getContext(), info.iconUrl, iconView, 100, 100);
		titleText.setText(info.hintText == null || info.hintText.equals("") ? info.name : info.name + "\n" + info.hintText);
		switch (info.state) {
		case 1:
			stateText.setText(UiStrings.downloadingText);
			break;
		case 2:
			stateText.setText(UiStrings.downloadCompleteText);
			break;
		case 3:
			stateText.setText(UiStrings.alreadyActivatedText);
			break;
		default:
			stateText.setText(info.pointsInfo == null ? UiStrings.freeDownloadAltText
					: "+" + info.pointsInfo.formatPoints() + info.pointsInfo.pointsUnit);
			break;
		}
	}
}
