/*
 * Closes the photo gallery on a touch-down by calling PhotoGalleryViewActivity.exit, and marks
 * every touch event as consumed so the touched view gets no further handling.
 */
package com.obsalor.youqu;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * 触屏会导致退出预览页面
 *
 */
public class PhotoGalleryTouchListener implements OnTouchListener {

	final PhotoGalleryViewActivity galleryActivity;

	public PhotoGalleryTouchListener(PhotoGalleryViewActivity activity) {
		galleryActivity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			PhotoGalleryViewActivity.exit(galleryActivity);
			break;
		}
		return true;
	}
}
