/*
 * Adds no behaviour to ImageView; it has only the constructor used when inflating from XML.
 */
package com.obsalor.youqu.mediapicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Thumbnail of a folder row in the picker.
 */
public class MediaPickerItem extends ImageView {

	public MediaPickerItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
