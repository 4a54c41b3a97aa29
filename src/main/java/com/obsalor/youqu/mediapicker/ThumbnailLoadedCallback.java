/*
 * Called by the loader thread with a folder's first thumbnail and image count. It scales and
 * centre-crops the thumbnail into a new bitmap of the list's thumbnail size, then recycles the
 * source. The result and the count are posted to the list's handler through ThumbnailSetTask.
 */
package com.obsalor.youqu.mediapicker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class ThumbnailLoadedCallback implements FolderImageLoader.LoadedCallback {

	final FolderListView folderListView;
	private final int position;

	public ThumbnailLoadedCallback(final FolderListView folderListView,
			final int position) {
		this.folderListView = folderListView;
		this.position = position;
	}

	@Override
	public void run(Bitmap bitmap, int count) {
		Bitmap b = null;
		if (bitmap != null) {
			final int width = FolderListView.getThumbWidth(folderListView);
			final int height = FolderListView.getThumbHeight(folderListView);
			final int bitmap_height = bitmap.getHeight();
			final int bitmap_width = bitmap.getWidth();
			b = Bitmap.createBitmap(
					width, height,
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(b);
			Matrix m = new Matrix();
			float scale;
			float dx = 0;
			float dy = 0;
			// Scales to fill the target and crops the overflow. A 400x200 source into 100x100 is
			// wider, so scale = 0.5 and dx = (100 - 200) / 2 = -50.
			if (bitmap_width * height > width * bitmap_height) {
				scale = height / (float) bitmap_height;
				dx = (width - bitmap_width * scale) * 0.5f; 
			} else {
				scale = width / (float) bitmap_width;
				dy = (height - bitmap_height * scale) * 0.5f;
			}
			m.setScale(scale, scale);
			m.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
			canvas.drawBitmap(bitmap, m, new Paint());
			bitmap.recycle();
		}
		// A null bitmap is still posted, so the count reaches the list.
		folderListView.handler.post(new ThumbnailSetTask(this, 
				position, b, count));
	}

}
