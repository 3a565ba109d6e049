package com.calrovio.call.ryjf.sdk.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.calrovio.call.ryjf.sdk.net.HttpUtil;

import java.util.Hashtable;

/**
 * Loads images from the network off the main thread, scaled down to about the asked size, and
 * keeps them until clear().
 */
public enum RemoteImageLoader {
	INSTANCE;

	private final Hashtable<String, Bitmap> cache = new Hashtable<String, Bitmap>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public void clear() {
		cache.clear();
	}

	public void loadImage(Context context, final String url, final ImageView view, final int width, final int height) {
		if (url == null || url.equals("") || view == null) {
			return;
		}
		view.setTag(url);
		Bitmap cached = cache.get(url);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		new Thread("ryjf-image") {
			@Override
			public void run() {
				final Bitmap bitmap = fetch(url, width, height);
				if (bitmap == null) {
					return;
				}
				cache.put(url, bitmap);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// The view may have been reused for another url meanwhile.
						if (url.equals(view.getTag())) {
							view.setImageBitmap(bitmap);
						}
					}
				});
			}
		}.start();
	}

	private static Bitmap fetch(String url, int width, int height) {
		byte[] bytes = HttpUtil.request(url, null);
		if (bytes == null) {
			return null;
		}
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
			int sample = 1;
			while (width > 0 && height > 0 && opts.outWidth / (sample * 2) >= width
					&& opts.outHeight / (sample * 2) >= height) {
				sample *= 2;
			}
			opts = new BitmapFactory.Options();
			opts.inSampleSize = sample;
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
		} catch (Throwable e) {
			return null;
		}
	}
}
