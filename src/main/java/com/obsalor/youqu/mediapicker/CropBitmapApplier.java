/*
 * Runs on the CropImage handler's thread. It installs the newly loaded bitmap in the crop view,
 * recycles the bitmap it replaces, centres the image at scale 1, and then releases the loader
 * waiting on the latch.
 */
package com.obsalor.youqu.mediapicker;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;

class CropBitmapApplier implements Runnable {
	final CropBitmapLoader loader;
	private final Bitmap bitmap;
	private final CountDownLatch latch;

	CropBitmapApplier(final CropBitmapLoader loader, final Bitmap bitmap,
			final CountDownLatch latch) {
		this.loader = loader;
		this.bitmap = bitmap;
		this.latch = latch;
	}

	public void run() {
		// The swap is skipped when the loader returned null or the same bitmap, so the bitmap on
		// screen is not recycled in those cases.
		if (bitmap != CropImage.getBitmap(loader.cropImage) && bitmap != null) {
			CropImage.getImageView(loader.cropImage).setBitmap(bitmap, true);
			CropImage.getBitmap(loader.cropImage).recycle();
			CropImage.setBitmap(loader.cropImage, bitmap);
		}
		if (CropImage.getImageView(loader.cropImage).getScale() == 1.0F) {
			CropImage.getImageView(loader.cropImage).center(true, true);
		}
		latch.countDown();
	}
}
