/*
 * Posted to the list's handler by ThumbnailLoadedCallback. It hands the finished thumbnail, which
 * may be null, and the folder's image count to FolderListView.setThumbnail for the row at
 * position.
 */
package com.obsalor.youqu.mediapicker;

import android.graphics.Bitmap;

class ThumbnailSetTask implements Runnable {

	final ThumbnailLoadedCallback callback;
	private final int position;
	private final Bitmap thumbnail;
	private final int count;

	ThumbnailSetTask(final ThumbnailLoadedCallback callback,
			final int position, final Bitmap b, final int count) {
		this.callback = callback;
		this.position = position;
		thumbnail = b;
		this.count = count;
	}

	public void run() {
        FolderListView.setThumbnail(callback.folderListView, position,
        		thumbnail, count);
    }

}
