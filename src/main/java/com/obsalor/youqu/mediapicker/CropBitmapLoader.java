/*
 * Loads the full-size crop bitmap off the UI thread and hands it to CropBitmapApplier through the
 * CropImage handler. It blocks until that has run, and only then starts face detection on the
 * calling thread.
 */
package com.obsalor.youqu.mediapicker;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;

public class CropBitmapLoader implements Runnable {
	final CropImage cropImage;

    public CropBitmapLoader(final CropImage cropImage) {
		this.cropImage = cropImage;
	}

	public void run() {
        final CountDownLatch latch = new CountDownLatch(1);
        // Without an image source, the bitmap already held by CropImage is reused.
        final Bitmap b = CropImage.getImage(cropImage) != null
                ? CropImage.getImage(cropImage).fullSizeBitmap(-1, 1024 * 1024)
                : CropImage.getBitmap(cropImage);
        CropImage.getHandler(cropImage).post(new CropBitmapApplier(this, b, latch));
        try {
            latch.await();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        cropImage.faceDetectionRunnable.run();
    }
}
