/*
 * Adapter for the user list screen. It reads items from UserListActivity.getItems on every call
 * and keeps no copy, so it always shows the activity's current list. Items of type 1 become
 * UserListItemView rows with a thumbnail. Any other type gets the more_item footer, whose progress
 * bar follows the activity's footer-loading flag.
 */
package com.obsalor.youqu;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obsalor.youqu.CommonUI.Item;
import com.obsalor.youqu.CommonUI.ItemPhoto;
import com.obsalor.youqu.CommonUI.MoreItemHolder;
import com.obsalor.youqu.engine.ImageLoader;
import com.obsalor.youqu.engine.YQEngine;
import com.obsalor.youqu.view.UserListItem;
import com.obsalor.youqu.view.UserListItemView;

import java.util.List;

public class UserListAdapter extends BaseAdapter {
	final UserListActivity activity;

	private Context context;

	public UserListAdapter(UserListActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	public int getCount() {
		return UserListActivity.getItems(activity) == null ? 0 : UserListActivity.getItems(activity).size();
	}

	public Object getItem(int position) {
		List<Item> items = UserListActivity.getItems(activity);
		if ((items == null) || (position < 0) || (position >= items.size())) {
			return null;
		}

		return items.get(position);
	}

	public long getItemId(int position) {
		return 0L;
	}

	public int getItemViewType(int position) {
		Item item = (Item) getItem(position);
		// getItem returns null for an out-of-range position, so this needs a valid position or it
		// throws.
		return item.type;
	}

	public int getViewTypeCount() {
		// Any item.type must be 0 or 1, because BaseAdapter requires view types below this count.
		return 2;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Item item = (Item) getItem(position);
		if (item == null) {
			return null;
		}
		View view = convertView;
		// A view is built only when none is recycled; the framework recycles views per view type,
		// so a convertView here already matches item.type.
		if (view == null) {
			if (item.type == 1) {
				view = new UserListItemView(this.context);
			} else {
				LayoutInflater inflater = LayoutInflater.from(this.context);
				view = inflater.inflate(R.layout.more_item, parent, false);
				// The holder kept in the view's tag saves the progress bar lookup each time the
				// footer is rebound.
				MoreItemHolder holder = new MoreItemHolder();
				holder.progressBar = view.findViewById(R.id.progress_bar);
				view.setTag(holder);
			}

		}

		if (item.type == 1) {
			UserListItem userItem = (UserListItem) item;
			// Any exception while binding the row or loading its thumbnail is swallowed, which can
			// leave the row partly filled.
			try {
				((UserListItemView) view).setInfo(userItem);
				if (userItem.photo != null) {
					ImageLoader loader = YQEngine.singleton().getImageLoader();
					ItemPhoto photo = userItem.photo;
					Bitmap bitmap = null;
					if (photo != null) {
						// while scrolling only already cached thumbnails are shown
						if (UserListActivity.isScrolling(activity)) {
							if (!TextUtils.isEmpty(photo.cachedFile)) {
								bitmap = loader.getCacheBitmap(photo.cachedFile);
							}
						} else {
							// When the list is idle, the activity's loadPhotoBitmap supplies the
							// bitmap, and it may return null.
							bitmap = UserListActivity.loadPhotoBitmap(activity, photo);
						}
						// loadState becomes 2 only when a bitmap was found; with a null bitmap the
						// state is unchanged, but setThumb is still called with null.
						if (bitmap != null) {
							photo.loadState = 2;
						}
						((UserListItemView) view).setThumb(bitmap);
					}
				}
			} catch (Exception e) {
			}
		} else {
			// Without a holder in the tag, the progress bar is left as it is.
			MoreItemHolder holder = (MoreItemHolder) view.getTag();
			if (holder != null) {
				if (UserListActivity.isFooterLoading(activity)) {
					holder.progressBar.setVisibility(View.VISIBLE);
				} else {
					holder.progressBar.setVisibility(View.GONE);
				}
			}
		}

		return view;
	}

}
