/*
 * Decodes image bytes, optionally shrunk to a 240*240 pixel budget. The bounds are read first,
 * computeSampleSize turns them into a minimum factor, and calculateSampleSize rounds that factor.
 */
package com.eltaria.other;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {

	public static int calculateSampleSize(final BitmapFactory.Options options,
			final int maxWidth, final int maxHeight) {
		final int computedSampleSize = computeSampleSize(options, maxWidth,
				maxHeight);

		int sampleSize = 1;
		if (computedSampleSize > 8) {
			// Factors above 8 round up to a multiple of 8, e.g. 15 gives (15+7)/8*8 = 16. Smaller
			// factors double up to a power of two, e.g. 5 gives 8, and 0 or 1 gives 1.
			sampleSize = (computedSampleSize + 7) / 8 * 8;
		} else {
			while (sampleSize < computedSampleSize) {
				sampleSize <<= 1;
			}
		}
		return sampleSize;
	}

	public static final Bitmap decodeSampledBitmap(final byte[] data,
			final boolean origin) {
		final int size = data.length;
		final BitmapFactory.Options opts = new BitmapFactory.Options();
		// Without origin, the bytes are decoded at full size.
		if (origin) {
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, size, opts);

			// Example: 960x720 gives ceil(sqrt(691200/57600)) = ceil(3.46) = 4, and 4 stays 4.
			opts.inSampleSize = calculateSampleSize(opts, -1, 240 * 240);

			opts.inJustDecodeBounds = false;
		}
		opts.inPurgeable = true;
		opts.inInputShareable = true;

		return BitmapFactory.decodeByteArray(data, 0, size, opts);
	}

	private static int computeSampleSize(final BitmapFactory.Options options,
			final int minSideLength, final int maxNumOfPixels) {
		final double w = options.outWidth;
		final double h = options.outHeight;

		final int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math
				.ceil(Math.sqrt(w * h / maxNumOfPixels));
		final int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(
				Math.floor(w / minSideLength), Math.floor(h / minSideLength));
 
		if (upperBound < lowerBound) {
			return lowerBound;
		} else if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
			return 1;
		} else if (minSideLength == -1) {
			return lowerBound;
		} else {
			return upperBound;
		}
	}
}
