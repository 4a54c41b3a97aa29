/*
 * Builds image lists and single images from the MediaStore images table, using one shared
 * projection whose column order Image's constructor reads by position. makeImageList returns an
 * ImageList whose cursor, filtered by bucket id and sorted newest first, exists only between
 * openCursor and closeCursor. While the cursor is closed, the list reports zero images and returns
 * null for every index. Each Image copies its row when it is created, so it stays valid after the
 * cursor moves or closes; its bitmaps are decoded from the stored file path.
 */
package com.obsalor.youqu.mediapicker;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;

import java.io.File;

/**
 * Image lists from the MediaStore, one folder (bucket) at a time.
 */
public class ImageManager {

	/**
	 * A list made with NONE never opens a cursor, so it is always empty.
	 */
	public enum DataLocation { NONE, EXTERNAL }

	public static class ImageListParam {
		/**
		 * Defaults to NONE, which is what getEmptyImageListParam returns.
		 */
		DataLocation location = DataLocation.NONE;
		int bucketId;
	}

	/**
	 * The order matters: Image reads columns 0 to 5 by index.
	 */
	static final String[] PROJECTION = { Images.Media._ID, Images.Media.DATA,
			Images.Media.DATE_TAKEN, Images.Media.ORIENTATION, Images.Media.WIDTH,
			Images.Media.HEIGHT };

	public static ImageListParam getEmptyImageListParam() {
		return new ImageListParam();
	}

	/**
	 * Only images are listed, so inclusion and name do not narrow the query.
	 */
	public static ImageListParam getImageListParam(DataLocation location, int bucketId,
			int inclusion, String name) {
		ImageListParam param = new ImageListParam();
		param.location = location;
		param.bucketId = bucketId;
		return param;
	}

	public static boolean isMediaScannerScanning(ContentResolver cr) {
		Cursor c = cr.query(MediaStore.getMediaScannerUri(),
				new String[] { MediaStore.MEDIA_SCANNER_VOLUME }, null, null, null);
		if (c == null)
			return false;
		// Reports scanning only when the scanner is working on the volume named external; the
		// cursor is closed before returning.
		boolean scanning = c.moveToFirst() && "external".equals(c.getString(0));
		c.close();
		return scanning;
	}

	public static IImageList makeImageList(ContentResolver cr, ImageListParam param) {
		return new ImageList(cr, param);
	}

	/**
	 * The MediaStore image behind uri, or null when uri is not a MediaStore image.
	 */
	static IImage getImage(ContentResolver cr, Uri uri) {
		// Null uris and uris whose authority is not the MediaStore's are rejected before any query
		// runs.
		if (uri == null || !MediaStore.AUTHORITY.equals(uri.getAuthority()))
			return null;
		Cursor c = cr.query(uri, PROJECTION, null, null, null);
		if (c == null)
			return null;
		try {
			// Image copies the row, so closing the cursor in finally leaves the returned object
			// intact.
			return c.moveToFirst() ? new Image(cr, c) : null;
		} finally {
			c.close();
		}
	}

	/**
	 * Holds one cursor shared by all callers. Every method is synchronized because getImageAt
	 * moves that cursor and reads the row as one step.
	 */
	static class ImageList implements IImageList {
		private final ContentResolver cr;
		private final ImageListParam param;
		private Cursor cursor;

		ImageList(ContentResolver cr, ImageListParam param) {
			this.cr = cr;
			this.param = param;
		}

		public synchronized void openCursor() {
			// A second open keeps the existing cursor. A list with location NONE never opens one.
			if (cursor == null && param.location == DataLocation.EXTERNAL)
				cursor = cr.query(Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
						Images.Media.BUCKET_ID + " = ?",
						new String[] { String.valueOf(param.bucketId) },
						Images.Media.DATE_TAKEN + " DESC");
		}

		public synchronized void closeCursor() {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}

		public void close() {
			closeCursor();
		}

		public synchronized int getCount() {
			return cursor == null ? 0 : cursor.getCount();
		}

		public synchronized IImage getImageAt(int index) {
			// An index out of range makes moveToPosition fail, which yields null.
			return cursor != null && cursor.moveToPosition(index) ? new Image(cr, cursor) : null;
		}
	}

	static class Image implements IImage {
		private final ContentResolver cr;
		private final long id;
		private final String path;
		private final long dateTaken;
		private final int degrees;
		private final int width;
		private final int height;

		Image(ContentResolver cr, Cursor c) {
			this.cr = cr;
			id = c.getLong(0);
			path = c.getString(1);
			dateTaken = c.getLong(2);
			degrees = c.getInt(3);
			width = c.getInt(4);
			height = c.getInt(5);
		}

		/**
		 * minSideLength is not used. The size is bounded only by maxNumPixels, and the stored
		 * rotation is applied.
		 */
		public Bitmap fullSizeBitmap(int minSideLength, int maxNumPixels) {
			return Util.decode(cr, Uri.fromFile(new File(path)), maxNumPixels, degrees);
		}

		public Bitmap miniThumbBitmap() {
			// A thumbnail is the same decode, capped at 512 * 384 = 196,608 pixels.
			return fullSizeBitmap(-1, 512 * 384);
		}

		public Uri fullSizeImageUri() {
			// The content Uri is built from the row id, not from the file path.
			return ContentUris.withAppendedId(Images.Media.EXTERNAL_CONTENT_URI, id);
		}

		public String getDataPath() {
			return path;
		}

		public long getDateTaken() {
			return dateTaken;
		}

		public int getDegreesRotated() {
			return degrees;
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}
	}
}
