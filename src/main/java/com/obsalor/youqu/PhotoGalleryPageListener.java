/*
 * Reacts to page selection in the gallery pager by moving the page indicator to the new page and
 * resetting the zoom of the current view; scroll callbacks are ignored.
 */
package com.obsalor.youqu;

import android.support.v4.view.ViewPager.OnPageChangeListener;

/**
 * 页面选择变更
 *
 */
public class PhotoGalleryPageListener implements OnPageChangeListener {

	final PhotoGalleryViewActivity galleryActivity;

	public PhotoGalleryPageListener(PhotoGalleryViewActivity activity) {
		galleryActivity = activity;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageSelected(int page) {

		PhotoGalleryViewActivity.setIndicatorPage(galleryActivity,page);
		// The current view is the one the pager adapter last passed to setPrimaryItem, and the
		// zoom reset runs only when such a view exists.
		if (PhotoGalleryViewActivity.getCurrentView(galleryActivity) != null) {
			try {
				PhotoItemView itemView = (PhotoItemView) PhotoGalleryViewActivity
						.getCurrentView(galleryActivity);
				itemView.resetImageZoom();
			} catch (Exception e) {
			}
		}
	}
}
