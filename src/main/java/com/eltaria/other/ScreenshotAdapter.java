package com.eltaria.other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * The detail screen's screenshots, one image per URL; null URLs mean none.
 */
public class ScreenshotAdapter extends BaseAdapter {
	private final Context context;
	private final String[] urls;

	public ScreenshotAdapter(Context context, String[] urls) {
		this.context = context;
		this.urls = urls == null ? new String[0] : urls;
	}

	@Override
	public int getCount() {
		return urls.length;
	}

	@Override
	public Object getItem(int position) {
		return urls[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		view.setLayoutParams(new Gallery.LayoutParams(DensityUtils.dip2px(context, 160), DensityUtils.dip2px(context, 260)));
		view.setScaleType(ImageView.ScaleType.FIT_CENTER);
		ImageLoader.getInstance(context, "dianjin_default_img.png").display(urls[position], view);
		return view;
	}
}
