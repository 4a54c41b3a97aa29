/*
 * Links the image loader to the gallery: each finished load is posted to the UI thread as a
 * PhotoGalleryImageRunnable, carrying the target id fixed at construction, the loader's int
 * argument and the bitmap. Progress is ignored.
 */
package com.obsalor.youqu;

import android.graphics.Bitmap;

import com.obsalor.youqu.engine.ImageLoader.OnLoadedListener;

/**
 * 图片加载回调
 *
 */
public class PhotoGalleryImageListener implements OnLoadedListener {

	final PhotoGalleryViewActivity galleryActivity;
	
	private final long targetId; 

	public PhotoGalleryImageListener(PhotoGalleryViewActivity activity, long targetId) {
		galleryActivity = activity;
		this.targetId = targetId;
	}

	@Override
	public void onLoad(Object thisPtr, String resname, int arg, Bitmap bitmap) {
		galleryActivity.runOnUiThread(new PhotoGalleryImageRunnable(this, targetId,
				arg, bitmap));
	}

	@Override
	public void onProgress(String resname, int current, int total) {

	}
}
