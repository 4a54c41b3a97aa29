/*
 * Builds one PhotoItemView per photo in the gallery activity's photo list, fetched through its
 * static accessor on each call. Each page first shows a centred bitmap when the image loader's
 * cache has one, then a fitted bitmap from loadPhoto when that returns one. setPrimaryItem reports
 * the visible page back to the activity, and the page listener reads it from there to reset zoom.
 */
package com.obsalor.youqu;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.obsalor.youqu.CommonUI.ItemPhoto;
import com.obsalor.youqu.engine.YQEngine;

/**
 * 图片预览的页面适配器
 *
 */
public class PhotoGalleryPagerAdapter extends PagerAdapter {

	final PhotoGalleryViewActivity galleryActivity;
	
	private Context context;

	public PhotoGalleryPagerAdapter(PhotoGalleryViewActivity activity, Context context) {
		galleryActivity = activity;
		this.context = context;
	}

	@Override
	public int getCount() {
		return (PhotoGalleryViewActivity.getPhotos(galleryActivity) == null) ? 0
				: PhotoGalleryViewActivity.getPhotos(galleryActivity).size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// The pages are the views themselves, because instantiateItem returns the same
		// PhotoItemView it adds to the pager.
		return (arg0 == arg1);
	}

	@Override
	public Object instantiateItem(View view, int position) {
		PhotoItemView picView = null;
		if (position >= 0 && position < getCount()) {
			ItemPhoto curPhoto = PhotoGalleryViewActivity.getPhotos(galleryActivity).get(position);
			if (curPhoto != null) {
				picView = new PhotoItemView(galleryActivity, context);
				picView.bindPhoto(curPhoto);
				picView.setTag(Long.valueOf(curPhoto.id));
				// The cached preview is set centred first, and a non-null bitmap from loadPhoto is
				// then set fitted on the same view.
				if (!TextUtils.isEmpty(curPhoto.cachedFile)) {
					Bitmap cached = YQEngine.singleton().getImageLoader()
							.getCacheBitmap(curPhoto.cachedFile);
					if (cached != null) {
						picView.setCenterBitmap(cached);
					}
				}
				Bitmap bitmap = PhotoGalleryViewActivity.loadPhoto(galleryActivity, position);

				if (bitmap != null) {
					picView.setFitBitmap(bitmap);
				}

			}
		}
		// An out-of-range position or a null photo adds nothing to the pager and returns null.
		if (picView != null) {
			((ViewPager) view).addView(picView, 0);
		}
		return picView;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager drop and recreate its pages on notifyDataSetChanged, so
		// changes to the photo list are picked up.
		return POSITION_NONE;
	}

	@Override
	public void setPrimaryItem(View container, int position, Object object) {
		PhotoGalleryViewActivity.setCurrentView(galleryActivity, (View)object);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		if (object != null) {
			((ViewPager) container).removeView((View) object);
		}
	}

}
