/*
 * Holds one bitmap so the static CropImage.saveOutput call can be deferred to whoever runs this
 * Runnable.
 */
package com.obsalor.youqu.mediapicker;

import android.graphics.Bitmap;

/**
 * Passes the given bitmap to CropImage.saveOutput when run.
 */
public class CropBitmapUpdater implements Runnable {
	final CropImage cropImage;
	/**
	 * The same bitmap is passed to saveOutput on every run.
	 */
	private final Bitmap bitmap;
	
	public CropBitmapUpdater(final CropImage cropImage, final Bitmap bitmap) {
		this.cropImage = cropImage;
		this.bitmap = bitmap;
	}
	
	public void run() {
        CropImage.saveOutput(cropImage, bitmap);
    }
}
