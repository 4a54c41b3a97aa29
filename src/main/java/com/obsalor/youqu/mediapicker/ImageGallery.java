/*
 * Hosts a media picker's GridViewSpecial, feeds it images from one bucket and tracks which ones
 * the user has picked. onStart builds an image list through ImageManager, opens its cursor and
 * hands it, with a shared ImageLoader, to the grid; onStop stops both and closes the list. Grid
 * callbacks toggle picked entries, keyed by full-size URI, in the map taken from MediaPicker and
 * tell the OnPickerListener. setMediaPicker has to run before onStart, which reads the picker's
 * content resolver.
 */
package com.obsalor.youqu.mediapicker;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obsalor.youqu.CommonUI;
import com.obsalor.youqu.R;
import com.obsalor.youqu.util.YQLog;

import java.io.File;
import java.util.HashSet;
import java.util.LinkedHashMap;

public class ImageGallery extends LinearLayout implements GridViewSpecial.Listener {

	private final Handler handler = new Handler();
	private GridViewSpecial gridView;

	private IImageList imageList;

	private ImageLoader imageLoader = null;

	private FolderListView.OnListener listener = null;

	private OnPickerListener pickerListener = null;
	private MediaPicker mediaPicker;
	private boolean layoutComplete;
	private int bucketId;
	private ImageManager.ImageListParam listParam;
	private Dialog progressDialog;
	private boolean multiSelect = true;

	private int thumbWidth;
	private int thumbHeight;
	private String folderName = null;
	private HashSet<String> cloudPaths = null;

	private LinkedHashMap<Uri, Util.PickerData> pickedData = null;	

	public ImageGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Registers this view for grid callbacks; a missing resource is only logged.
		try {
			gridView = (GridViewSpecial) findViewById(R.id.gridview);
			gridView.setListener(this);
		} catch (Resources.NotFoundException ex) {
			YQLog.e("youqu", "Can't find necessary layout elements for ImageGallery");
		}
	}

	public void setListener(FolderListView.OnListener listener) {
		this.listener = listener;
	}

	public void setOnPickerListener(OnPickerListener listener)
	{
		pickerListener = listener;
	}
	
	public void setMediaPicker(MediaPicker picker) {
		mediaPicker = picker;

		// The loader is created once and reused across reloads. Selections are read from and
		// written to the map returned by getPickerData.
		if (imageLoader == null)
			imageLoader = new ImageLoader(mediaPicker.getContentResolver(),
					handler);

		pickedData = mediaPicker.getPickerData();
	}

	public void setIsMultiSelect(boolean value) {
		multiSelect = value;
	}

	/**
	 * Sets the size for thumbnails.
	 */
	public void setThumbnailSize(int width, int height) {
		this.thumbWidth = width;
		this.thumbHeight = height;
	}

	public void onStop() {
		// The loader and grid are stopped before the list is closed. The list is then nulled so a
		// later close is not repeated. A searching tip still up is closed too; onStart shows it again
		// while the scanner runs.
		if (imageLoader != null)
			imageLoader.stop();

		if (gridView != null)
			gridView.stop();

		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}

		if (imageList != null) {
			imageList.close();
			imageList = null;
		}
	}

	public void onStart(final int bucketId, String bucketName,
			String folderName) {

		gridView.requestFocus();
		this.folderName = folderName;
		this.bucketId = bucketId;
		// cloudPaths starts empty again for each opened bucket.
		this.cloudPaths =  new HashSet<String>();

		boolean mediaScannerGoing = ImageManager
				.isMediaScannerScanning(mediaPicker.getContentResolver());

		// canceled is false here, so the full bucket list is built. The searching tip shows only
		// while the media scanner runs.
		reloadImages(false, mediaScannerGoing);
	}

	public void selectChanged()
	{
		if (gridView != null)
			gridView.invalidate();
	}
	
	public IImageList getImageList() {
		return imageList;
	}

	private void reloadImages(boolean canceled, boolean showProgressDialog) {

		// The grid stops before the old list is closed. It restarts only after the new list's
		// cursor is open and both list and loader are set.
		gridView.stop();

		// if we're already running, then close the current list,
		if (imageList != null) {
			imageList.close();
			imageList = null;
		}

		// if we were already showing a progress dialog, stop it.
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}

		// we need to show a progress dialog.
		if (showProgressDialog) {
			progressDialog = ProgressDialog.show(getContext(), null,
					getResources().getString(R.string.tip_for_searching_photo),
					true, true);
		}

		// canceled true yields the empty list parameters instead of the bucket query.
		listParam = buildListParam(!canceled);
		imageList = ImageManager.makeImageList(
				mediaPicker.getContentResolver(), listParam);
		imageList.openCursor();

		gridView.setImageList(imageList);
		gridView.setLoader(imageLoader);

		gridView.start();

		// An empty result switches the listener to its no-images view.
		if (listener != null) {
			if (imageList.getCount() > 0) {
				listener.hideNoImagesView();
			} else {
				listener.showNoImagesView();
			}
		}
	}

	private ImageManager.ImageListParam buildListParam(boolean full) {
		if (!full) {
			return ImageManager.getEmptyImageListParam();
		}

		return ImageManager.getImageListParam(
				ImageManager.DataLocation.EXTERNAL, bucketId,
				2, folderName);
	}

	/**
	 * Returns null when the image or its mini thumbnail is missing; the mini is recycled after it
	 * is drawn.
	 */
	public static Bitmap makeMiniThumbBitmap(int width, int height, IImage image) {
		if (image == null) {
			return null;
		}

		Bitmap mini = image.miniThumbBitmap();
		if (mini == null) {
			return null;
		}

		int miniWidth = mini.getWidth();
		int miniHeight = mini.getHeight();

		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Matrix matrix = new Matrix();

		float scale;
		float dx = 0.0f, dy = 0.0f;

		// Centre-crops by scaling the side that would fall short to fill, e.g. a 200x100 mini into
		// 96x96: 200*96 > 96*100, so scale is 0.96 and dx is (96-192)/2 = -48, trimming 48 pixels
		// each side.
		if (miniWidth * height > width * miniHeight) {
			scale = (float) height / (float) miniHeight;
			dx = (width - miniWidth * scale) * 0.5f;
		} else {
			scale = (float) width / (float) miniWidth;
			dy = (height - miniHeight * scale) * 0.5f;
		}

		matrix.setScale(scale, scale);
		// Offsets are rounded to whole pixels before translating.
		matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
		canvas.drawBitmap(mini, matrix, new Paint());

		mini.recycle();

		return bitmap;
	}

	

	public interface OnPickerListener
	{		
		boolean onAdd(Uri uri,Util.PickerData pd);
		void onDelete(Uri uri);
		void onLargeView(int startPosition);
	}
	
	public void toggleMultiSelected(IImage image) {

		// A picked URI is removed and reported. Otherwise the image is added, unless its file
		// exists and is under 1024 bytes; that case shows an error tip and returns without a
		// redraw.
		if (pickedData.containsKey(image.fullSizeImageUri())) {
			pickedData.remove(image.fullSizeImageUri());
			if (pickerListener != null)
				pickerListener.onDelete(image.fullSizeImageUri());
		} else {
			if (multiSelect) {
				Util.PickerData pd = new Util.PickerData();
				pd.dataPath = image.getDataPath();

				File file = new File(pd.dataPath);
				if (file.exists() && file.length() < 1024) {
					CommonUI.showTipInfo(getContext(),
							R.string.picked_error);
					return;
				}

				pd.dateTaken = image.getDateTaken();
				
				// Width and height are swapped for quarter-turn rotations, e.g. 4000x3000 rotated
				// 90 is stored as 3000x4000.
				if (image.getDegreesRotated() == 90
						|| image.getDegreesRotated() == 270) {
					pd.width = image.getHeight();
					pd.height = image.getWidth();
				} else {
					pd.width = image.getWidth();
					pd.height = image.getHeight();
				}
				// The entry is kept only when the listener accepts it.
				if (pickerListener.onAdd(image.fullSizeImageUri(), pd))
					pickedData.put(image.fullSizeImageUri(), pd);
			} else
			{
				// Single-select passes the data to the listener without storing it or swapping
				// sizes, so isSelected stays false for this image.
				Util.PickerData pd = new Util.PickerData();
				pd.dataPath = image.getDataPath();
				pd.dateTaken = image.getDateTaken();
				File file = new File(pd.dataPath);
				if (file.exists() && file.length() < 1024) {
					CommonUI.showTipInfo(getContext(),
							R.string.picked_error);
					return;
				}
				pickerListener.onAdd(image.fullSizeImageUri(), pd);
			}
		}

		gridView.invalidate();
	}

	@Override
	public void onImageClicked(int index) {
		// Out-of-range clicks are ignored; a valid one marks the cell pressed before toggling.
		if (index >= 0 && index < imageList.getCount()) {
			gridView.setPressedIndex(index);
			toggleMultiSelected(imageList.getImageAt(index));
		}
	}

	@Override
	public void onImageTapped(int index) {
		// Clears the pressed cell, then toggles like a click.
		gridView.setPressedIndex(-1);
		toggleMultiSelected(imageList.getImageAt(index));
	}

	@Override
	public void onLayoutComplete(boolean atBottom) {
		layoutComplete = true;
	}

	@Override
	public void onScroll(float scrollPosition) {
		// do nothing
	}

	@Override
	public boolean isSelected(IImage image) {
		// Selection is looked up by full-size URI, matching the keys toggleMultiSelected stores.
		return pickedData.containsKey(image.fullSizeImageUri());
	}

	@Override
	public boolean atCloud(IImage image) {
		// Answers false while cloudPaths is null before the first onStart.
		return cloudPaths != null ? cloudPaths.contains(image.getDataPath()): false;
	}

	@Override
	public void onLargeView(int index) {
		if (pickerListener != null)
			pickerListener.onLargeView(index);		
	}

}
