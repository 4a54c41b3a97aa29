/*
 * Handles a click in a dialog list: when the clicked entry's text equals the stored label, it
 * reads the current page index and photo list from the gallery activity and passes that photo's
 * file data to savePhoto.
 */
package com.obsalor.youqu;

import com.obsalor.youqu.CommonUI.ItemPhoto;
import com.obsalor.youqu.view.YQDialog.OnDlgListItemClickListener;

/**
 * 点击保存图片
 *
 */
public class PhotoGalleryItemClickListener implements
		OnDlgListItemClickListener {

	final PhotoGalleryViewActivity galleryActivity;
	/**
	 * Entry texts indexed by the clicked position; label is the entry compared against them.
	 */
	private final String[] items;
	private final String label;

	public PhotoGalleryItemClickListener(PhotoGalleryViewActivity activity, 
			String[] items, String label) {
		galleryActivity = activity;
		this.items = items;
		this.label = label;
	}

	@Override
	public void onListItemClick(int position) {
		if (position >= 0 || position < items.length) {
			String item = items[position];
			// Only the entry equal to label triggers a save; other dialog entries do nothing here.
			if (label.equals(item)) {
				int index = PhotoGalleryViewActivity.getCurrentPage(galleryActivity);
				// An out-of-range page index saves nothing.
				if (index >= 0
						&& index < PhotoGalleryViewActivity.getPhotos(galleryActivity).size()) {
					ItemPhoto curPhoto = PhotoGalleryViewActivity.getPhotos(galleryActivity).get(index);
					if (curPhoto != null) {
						// A null slot in the photo list is skipped; only the photo's fileData is
						// handed on for saving.
						galleryActivity.savePhoto(curPhoto.fileData);
					}
				}
			}
		}
	}
}
