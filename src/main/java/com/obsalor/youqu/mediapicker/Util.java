/*
 * Holds the picker's record type, an assertion helper, and the sampled and rotated decode that
 * Image uses for both thumbnails and full images.
 */
package com.obsalor.youqu.mediapicker;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class Util {

	/**
	 * What the picker records for a picked image. width and height are as displayed.
	 */
	public static class PickerData {
		public String dataPath;
		public long dateTaken;
		public int width;
		public int height;
	}

	public static void Assert(boolean condition) {
		if (!condition)
			throw new AssertionError();
	}

	/**
	 * Decodes the image at uri, halving its size until it has at most maxNumPixels, and turns it
	 * by degrees. Returns null when it cannot be read.
	 */
	static Bitmap decode(ContentResolver cr, Uri uri, int maxNumPixels, int degrees) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only the dimensions, so the sample size is chosen before any
			// pixels are allocated.
			options.inJustDecodeBounds = true;
			InputStream in = cr.openInputStream(uri);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			options.inSampleSize = 1;
			// Example: a 4000x3000 image with a 196,608-pixel cap gives 12,000,000, then 3,000,000
			// and 750,000, and stops at 187,500 with sample 8.
			while ((long) options.outWidth * options.outHeight
					/ (options.inSampleSize * options.inSampleSize) > maxNumPixels)
				options.inSampleSize *= 2;
			options.inJustDecodeBounds = false;
			in = cr.openInputStream(uri);
			Bitmap b = BitmapFactory.decodeStream(in, null, options);
			in.close();
			if (b == null || degrees == 0)
				return b;
			Matrix m = new Matrix();
			m.setRotate(degrees);
			Bitmap rotated = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
			// createBitmap may return the same object, which must not be recycled.
			if (rotated != b)
				b.recycle();
			return rotated;
		} catch (IOException e) {
			return null;
		}
	}
}
