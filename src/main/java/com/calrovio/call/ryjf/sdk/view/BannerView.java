/*
 * A ViewFlipper that can be inflated from XML attributes and adds no behaviour of its own.
 */
package com.calrovio.call.ryjf.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class BannerView extends ViewFlipper{

	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
}
