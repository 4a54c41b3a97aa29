/*
 * Runnable that clears the crop image view and then recycles the bitmap it was given. The bitmap
 * must not be drawn or used afterwards.
 */
package com.obsalor.youqu.mediapicker;

import android.graphics.Bitmap;

public class CropRecycleTask implements Runnable {

	final CropImage cropImage;
	private final Bitmap bitmap;

	public CropRecycleTask(final CropImage cropImage, final Bitmap bitmap) {
		this.cropImage = cropImage;
		this.bitmap = bitmap;
	}

	public void run() {
		CropImage.getImageView(cropImage).clear();
		bitmap.recycle();
	}
}
