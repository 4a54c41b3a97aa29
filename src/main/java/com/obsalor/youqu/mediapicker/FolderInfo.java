/*
 * Describes one media folder in the picker: a fixed type, bucket id, name and image list, plus a
 * mutable image count, thumbnail and state.
 */
package com.obsalor.youqu.mediapicker;

import android.graphics.Bitmap;

import com.obsalor.youqu.R;

public class FolderInfo {
	public final int type;
	public final String bucketId;
	public final String displayName;
	public final IImageList imageList;
	public int imageCount;
	public Bitmap thumbnail;
	public int state;
	
	public FolderInfo(int type, String bucketIdd, String name,
			IImageList imageList) {
		this.type = type;
		this.bucketId = bucketIdd;
		this.displayName = name;
		this.imageList = imageList;
		// Starts at -1, which FolderViewHolder treats as no count to show.
		this.imageCount = -1;
		this.thumbnail = null;
		this.state = 0;
	}
	
	public int getIconResId() {
		// Only type 4 has an icon resource; other types return -1.
		if (type == 4) {
			return R.drawable.share_picker_shutter;
		} else {
			return -1;
		}
	}
	
}
