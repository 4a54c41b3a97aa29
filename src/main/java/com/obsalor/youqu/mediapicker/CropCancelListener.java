/*
 * Click handler that ends the crop activity, setting RESULT_CANCELED before finish so the caller
 * receives it.
 */
package com.obsalor.youqu.mediapicker;

import android.app.Activity;
import android.view.View;

public class CropCancelListener implements View.OnClickListener {
	final CropImage cropImage;

	public CropCancelListener(final CropImage cropImage) {
		this.cropImage = cropImage;
	}
	@Override
	public void onClick(View v) {
		cropImage.setResult(Activity.RESULT_CANCELED);
		cropImage.finish();
	}
}
