/*
 * Runs on the UI thread and passes a loaded photo, with its target id and loader argument, to
 * PhotoGalleryViewActivity.onPhotoLoaded for the gallery held by the listener.
 */
package com.obsalor.youqu;

import android.graphics.Bitmap;

class PhotoGalleryImageRunnable implements Runnable {
	final PhotoGalleryImageListener listener;
	private final long targetId;
	private final int arg;
	private final Bitmap bitmap;

	PhotoGalleryImageRunnable(PhotoGalleryImageListener l, long tId,
			int arg, Bitmap bitmap) {
		listener = l;
		targetId = tId;
		this.arg = arg;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		PhotoGalleryViewActivity.onPhotoLoaded(listener.galleryActivity, 
				targetId, arg,bitmap);
	}
}
