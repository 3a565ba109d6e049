package com.calrovio.call.ryjf.sdk.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calrovio.call.ryjf.sdk.image.RemoteImageLoader;

import java.util.List;

/**
 * One screenshot per page; the pages are image urls.
 */
final class WallPagerAdapter extends PagerAdapter {

	private final Context context;
	private final List pages;

	WallPagerAdapter(Context context, List pages) {
		this.context = context;
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages == null ? 0 : pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		RemoteImageLoader.INSTANCE.loadImage(context, String.valueOf(pages.get(position)), image, 390, 385);
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
