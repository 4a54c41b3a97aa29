/*
 * Holds a folder row's name and thumbnail views and fills them from a FolderInfo. nameView and
 * thumbView must be set before bindFolder is called.
 */
package com.obsalor.youqu.mediapicker;

import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

public class FolderViewHolder {
	public TextView nameView;
	public MediaPickerItem thumbView;

	public FolderViewHolder() {
	}
	
	public void bindFolder(final FolderInfo folderInfo){
		// A count of 7 on folder "Camera" shows "Camera (7)"; a negative count shows the name
		// alone.
		if (folderInfo.imageCount >= 0) {
			final String folderName = new StringBuilder()
					.append(folderInfo.displayName).append(" (")
					.append(folderInfo.imageCount).append(")").toString();
			nameView.setText(folderName);
		} else {
			nameView.setText(folderInfo.displayName);
		}
		if (folderInfo.thumbnail != null) {
			thumbView.setImageBitmap(folderInfo.thumbnail);
		} else {
			thumbView.setImageDrawable(new ColorDrawable(0xfff0f0f0));
		}
	}
}
