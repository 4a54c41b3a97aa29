/*
 * Hosts the folder list and the image grid in one layout and switches between them. Choosing a
 * folder hides the list and starts the grid on that bucket; back stops the grid and shows the list
 * again. The lifecycle follows the same state: onStart reopens the chosen folder and onStop stops
 * its grid. pickerData is exposed through getPickerData, and its insertion order sets the order of
 * the returned lists.
 */
package com.obsalor.youqu.mediapicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.obsalor.youqu.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Picks images from the device: the folders first, then the images of the chosen folder in
 * ImageGallery, where taps tick several images that save returns. The result Intent has the first
 * Uri as data, "uris" (ArrayList of Uri) and "paths" (ArrayList of file paths), in picking order.
 */
public class MediaPicker extends Activity implements FolderListView.OnListener,
		ImageGallery.OnPickerListener, View.OnClickListener {

	/**
	 * Keyed by Uri, so each image is recorded once; LinkedHashMap keeps the picking order that
	 * returnPicked relies on.
	 */
	private final LinkedHashMap<Uri, Util.PickerData> pickerData = new LinkedHashMap<Uri, Util.PickerData>();
	private FolderListView folderList;
	private ImageGallery gallery;
	private View noImagesView;
	/**
	 * Null while the folder list is showing; onStart, onStop and back all branch on it.
	 */
	private FolderInfo currentFolder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_picker);
		folderList = (FolderListView) findViewById(R.id.albums);
		gallery = (ImageGallery) findViewById(R.id.grid);
		noImagesView = findViewById(R.id.no_images);
		folderList.setListener(this);
		gallery.setListener(this);
		gallery.setOnPickerListener(this);
		gallery.setMediaPicker(this);
		findViewById(R.id.save).setOnClickListener(this);
		findViewById(R.id.discard).setOnClickListener(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		folderList.start();
		// Reopens the grid for the folder that was chosen before the activity was stopped.
		if (currentFolder != null)
			onFolderSelected(currentFolder);
	}

	@Override
	protected void onStop() {
		super.onStop();
		folderList.stop();
		if (currentFolder != null)
			gallery.onStop();
	}

	public LinkedHashMap<Uri, Util.PickerData> getPickerData() {
		return pickerData;
	}

	public void onFolderSelected(FolderInfo folder) {
		currentFolder = folder;
		folderList.setVisibility(View.GONE);
		gallery.setVisibility(View.VISIBLE);
		// Bucket ids arrive as strings and are parsed here; a non-numeric id throws
		// NumberFormatException.
		gallery.onStart(Integer.parseInt(folder.bucketId), folder.displayName, folder.displayName);
	}

	@Override
	public void onBackPressed() {
		// With no folder open, back leaves the activity. Otherwise it returns to the folder list
		// without finishing.
		if (currentFolder == null) {
			super.onBackPressed();
			return;
		}
		gallery.onStop();
		currentFolder = null;
		gallery.setVisibility(View.GONE);
		folderList.setVisibility(View.VISIBLE);
		hideNoImagesView();
	}

	public void hideNoImagesView() {
		noImagesView.setVisibility(View.GONE);
	}

	public void showNoImagesView() {
		noImagesView.setVisibility(View.VISIBLE);
	}

	public boolean onAdd(Uri uri, Util.PickerData pd) {
		// Returning true accepts every image offered.
		return true;
	}

	public void onDelete(Uri uri) {
	}

	public void onLargeView(int startPosition) {
		IImage image = gallery.getImageList().getImageAt(startPosition);
		// A null image (closed cursor or index out of range) makes the tap do nothing.
		if (image == null)
			return;
		try {
			// Opens the image in any installed viewer; if there is none, the tap is ignored.
			startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(image.fullSizeImageUri(), "image/*"));
		} catch (ActivityNotFoundException e) {
		}
	}

	public void onClick(View v) {
		if (v.getId() == R.id.save) {
			returnPicked();
		} else {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	private void returnPicked() {
		ArrayList<Uri> uris = new ArrayList<Uri>(pickerData.keySet());
		ArrayList<String> paths = new ArrayList<String>();
		for (Util.PickerData pd : pickerData.values())
			paths.add(pd.dataPath);
		Intent result = new Intent();
		// With nothing picked, the Intent has no data but still carries two empty lists with
		// RESULT_OK.
		if (!uris.isEmpty())
			result.setData(uris.get(0));
		result.putParcelableArrayListExtra("uris", uris);
		result.putStringArrayListExtra("paths", paths);
		setResult(RESULT_OK, result);
		finish();
	}
}
