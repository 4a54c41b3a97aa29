/*
 * Read-only access to one stored image: its Uri, file path, date, rotation, size, and full-size or
 * thumbnail bitmaps.
 */
package com.obsalor.youqu.mediapicker;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * One image of the device's media store.
 */
public interface IImage {
	Bitmap fullSizeBitmap(int minSideLength, int maxNumPixels);
	Uri fullSizeImageUri();
	String getDataPath();
	long getDateTaken();
	int getDegreesRotated();
	int getWidth();
	int getHeight();
	Bitmap miniThumbBitmap();
}
