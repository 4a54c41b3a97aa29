/*
 * Carries a loaded bitmap to the UI thread. run hands it to HomeActivity.setPortrait for the
 * activity that owns the given image listener.
 */
package com.obsalor.youqu;

import android.graphics.Bitmap;

class HomeBitmapRunnable implements Runnable {
private final Bitmap bitmap;
final HomeImageLoadedListener imageListener;
HomeBitmapRunnable(final HomeImageLoadedListener imageListener,final Bitmap bitmap) {
	this.imageListener = imageListener;
	this.bitmap = bitmap;
}
public void run() {
    HomeActivity.setPortrait(imageListener.activity, bitmap);
}
}
