/*
 * ListView of image folders that reads the MediaStore on a background thread and swaps the result
 * in on the UI thread. start registers a content observer and triggers a read. Each read disables
 * the list, builds one FolderInfo per bucket, leaves the list in loadedFolders under the view's
 * lock and posts an update. The update replaces folders, re-enables the list, tells the listener
 * whether it is empty and queues one thumbnail request per folder. stop unregisters the observer
 * and halts the thumbnail worker.
 */
package com.obsalor.youqu.mediapicker;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Handler;
import android.provider.MediaStore.Images;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obsalor.youqu.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The device's image folders (MediaStore buckets), each with its first image and count. Folders
 * are read on a thread and reread when the MediaStore changes.
 */
public class FolderListView extends ListView {

	public interface OnListener {
		void hideNoImagesView();
		void showNoImagesView();
		void onFolderSelected(FolderInfo folder);
	}

	public final Handler handler = new Handler();
	private final FolderImageLoader imageLoader = new FolderImageLoader();
	private final int thumbSize;
	private ArrayList<FolderInfo> folders = new ArrayList<FolderInfo>();
	private ArrayList<FolderInfo> loadedFolders;
	private OnListener listener;

	/**
	 * With a null handler onChange can come on another thread, so the reload is posted to handler.
	 */
	private final ContentObserver observer = new ContentObserver(null) {
		@Override
		public void onChange(boolean selfChange) {
			handler.post(new FolderListReloadTask(FolderListView.this));
		}
	};

	private final BaseAdapter adapter = new BaseAdapter() {
		public int getCount() {
			return folders.size();
		}

		public Object getItem(int position) {
			return folders.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		// Rows are reused: a holder is made once per inflated row and rebound for each position.
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.picker_folder_item,
						parent, false);
				FolderViewHolder holder = new FolderViewHolder();
				holder.nameView = (TextView) convertView.findViewById(R.id.title);
				holder.thumbView = (MediaPickerItem) convertView.findViewById(R.id.thumbnail);
				convertView.setTag(holder);
			}
			((FolderViewHolder) convertView.getTag()).bindFolder(folders.get(position));
			return convertView;
		}
	};

	public FolderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Square thumbnails of 64 dp, in pixels.
		thumbSize = (int) (64 * getResources().getDisplayMetrics().density);
		setAdapter(adapter);
		setOnItemClickListener(new FolderItemClickListener(this));
	}

	public void setListener(OnListener listener) {
		this.listener = listener;
	}

	public void start() {
		getContext().getContentResolver().registerContentObserver(
				Images.Media.EXTERNAL_CONTENT_URI, true, observer);
		reloadFolders(this);
	}

	public void stop() {
		getContext().getContentResolver().unregisterContentObserver(observer);
		imageLoader.stop();
	}

	public static int getThumbWidth(FolderListView view) {
		return view.thumbSize;
	}

	public static int getThumbHeight(FolderListView view) {
		return view.thumbSize;
	}

	public static void reloadFolders(FolderListView view) {
		new FolderListThread(view, "picker-folders").start();
	}

	/**
	 * Runs on a FolderListThread: one folder per bucket, in name order.
	 */
	public static void loadFolders(FolderListView view) {
		// Disabling is posted because this runs off the UI thread.
		view.handler.post(new FolderListEnabledTask(view, false));
		final ContentResolver cr = view.getContext().getContentResolver();
		final LinkedHashMap<String, String> buckets = new LinkedHashMap<String, String>();
		// Rows come sorted by display name, and the LinkedHashMap keeps one entry per bucket id at
		// the place of its first row.
		Cursor c = cr.query(Images.Media.EXTERNAL_CONTENT_URI, new String[] {
				Images.Media.BUCKET_ID, Images.Media.BUCKET_DISPLAY_NAME }, null, null,
				Images.Media.BUCKET_DISPLAY_NAME);
		if (c != null) {
			while (c.moveToNext())
				buckets.put(c.getString(0), c.getString(1));
			c.close();
		}
		ArrayList<FolderInfo> list = new ArrayList<FolderInfo>();
		for (Map.Entry<String, String> e : buckets.entrySet()) {
			ImageManager.ImageListParam param = ImageManager.getImageListParam(
					ImageManager.DataLocation.EXTERNAL, Integer.parseInt(e.getKey()), 2, e.getValue());
			list.add(new FolderInfo(1, e.getKey(), e.getValue(), ImageManager.makeImageList(cr, param)));
		}
		// The list is handed over through loadedFolders under the view's lock, because this thread
		// writes it and the UI thread reads it.
		synchronized (view) {
			view.loadedFolders = list;
		}
		view.handler.post(new FolderListUpdateTask(view));
	}

	public static void updateFolders(FolderListView view) {
		synchronized (view) {
			// When an earlier posted update has already taken the list, this one finds null and
			// does nothing.
			if (view.loadedFolders == null)
				return;
			view.folders = view.loadedFolders;
			view.loadedFolders = null;
		}
		view.adapter.notifyDataSetChanged();
		updateEnabled(view, true);
		if (view.listener != null) {
			if (view.folders.isEmpty())
				view.listener.showNoImagesView();
			else
				view.listener.hideNoImagesView();
		}
		// Each request carries the row index, so its result can be matched to the folder later.
		for (int i = 0; i < view.folders.size(); i++)
			view.imageLoader.getThumbnail(view.folders.get(i).imageList,
					new ThumbnailLoadedCallback(view, i), i);
	}

	/**
	 * Folders can be picked only while the list is not being reread.
	 */
	public static void updateEnabled(FolderListView view, boolean enabled) {
		view.setEnabled(enabled);
	}

	public static void setThumbnail(FolderListView view, int position, Bitmap thumbnail, int count) {
		// A thumbnail for a row beyond the current list, e.g. after a reread shortened it, is
		// recycled and dropped.
		if (position >= view.folders.size()) {
			if (thumbnail != null)
				thumbnail.recycle();
			return;
		}
		FolderInfo info = view.folders.get(position);
		info.thumbnail = thumbnail;
		info.imageCount = count;
		updateItem(view, info);
	}

	public static void updateItem(FolderListView view, FolderInfo info) {
		// Only visible rows exist as children; for an off-screen folder getChildAt gives null, and
		// the row is bound later by getView.
		View child = view.getChildAt(view.folders.indexOf(info) - view.getFirstVisiblePosition());
		if (child != null && child.getTag() instanceof FolderViewHolder)
			((FolderViewHolder) child.getTag()).bindFolder(info);
	}

	public static void handleItemClick(FolderListView view, int index) {
		// Clicks are ignored while a reread has the list disabled, or when the index is past the
		// list.
		if (view.isEnabled() && view.listener != null && index < view.folders.size())
			view.listener.onFolderSelected(view.folders.get(index));
	}
}
