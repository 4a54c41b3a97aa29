/*
 * Click listener that calls the static CropImage.onSaveClicked with the CropImage it was built
 * with; the clicked view is ignored.
 */
package com.obsalor.youqu.mediapicker;

import android.view.View;

/**
 * Save button. Saving is handed to CropImage.onSaveClicked.
 */
public class CropConfirmListener implements View.OnClickListener {
	final CropImage cropImage;

	public CropConfirmListener(final CropImage cropImage) {
		this.cropImage = cropImage;
	}
	@Override
	public void onClick(View v) {
		CropImage.onSaveClicked(cropImage);
	}
}
