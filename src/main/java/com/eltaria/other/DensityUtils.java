package com.eltaria.other;

import android.content.Context;
import android.text.format.Formatter;

/**
 * Density-independent pixels to screen pixels, and byte counts as readable sizes. The callers use
 * several names for each of the two jobs.
 */
public class DensityUtils {
	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dipToPx(Context context, float dp) {
		return dip2px(context, dp);
	}

	public static int dpToPx(Context context, float dp) {
		return dip2px(context, dp);
	}

	public static int toPixels(Context context, float dp) {
		return dip2px(context, dp);
	}

	public static String formatFileSize(Context context, long size) {
		return Formatter.formatFileSize(context, size);
	}

	public static String formatSize(Context context, long size) {
		return formatFileSize(context, size);
	}
}
