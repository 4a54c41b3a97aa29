package com.obsalor.youqu;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obsalor.youqu.engine.ImageLoader;
import com.obsalor.youqu.engine.YQEngine;
import com.obsalor.youqu.view.BlogListItem;
import com.obsalor.youqu.view.BlogListItem1ImageView;
import com.obsalor.youqu.view.BlogListItem2ImageView;
import com.obsalor.youqu.view.BlogListItem3ImageView;
import com.obsalor.youqu.view.BlogListItemTextView;
import com.obsalor.youqu.view.BlogListItemVideoView;

/**
 * Reads activity.mItems directly without copying it. Every change to that list must be followed by
 * notifyDataSetChanged or by a new adapter.
 */
public class BlogListActivity$BlogAdapter extends BaseAdapter {

	
	private Context context;
	final BlogListActivity activity;
	
	public BlogListActivity$BlogAdapter(BlogListActivity blogactivity, Context context) {
		
        super();
        activity = blogactivity;
        this.context = context;
    }

	@Override
	public int getCount() {
		return activity.mItems == null ? 0 : activity.mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return (activity.mItems != null && position >= 0 && position < activity.mItems.size()) 
				? activity.mItems.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		// The item type is returned as the view type, so a null item at this position would throw.
		CommonUI$Item item = (CommonUI$Item) getItem(position);
		return item.type;
	}

	@Override
	public int getViewTypeCount() {
		// Counts TYPE_MORE through TYPE_BIG_IMG, which are 0..6.
		return 7;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view = null;
		CommonUI$Item item = (CommonUI$Item) getItem(position);
		if (item != null) {
			// ListView recycles convertView only within the same view type, so a reused view
			// already has the class this type needs. TYPE_BIG_IMG and TYPE_VIDEO share a view
			// class but keep separate recycle pools.
			if (convertView == null) {
				if (item.type == BlogListActivity.TYPE_1_IMG) {
					view = new BlogListItem1ImageView(context);
				} else if (item.type == BlogListActivity.TYPE_2_IMG) {
					view = new BlogListItem2ImageView(context);
				} else if (item.type == BlogListActivity.TYPE_3_IMG) {
					view = new BlogListItem3ImageView(context);
				} else if (item.type == BlogListActivity.TYPE_BIG_IMG || item.type == BlogListActivity.TYPE_VIDEO) {
					view = new BlogListItemVideoView(context);
				} else if (item.type == BlogListActivity.TYPE_TEXT) {
					view = new BlogListItemTextView(context);
				} else {
					LayoutInflater inflater = LayoutInflater.from(context);
					view = inflater.inflate(R.layout.home_list_item_loading, parent, false);
					CommonUI$MoreItemHolder holder = new CommonUI$MoreItemHolder();
					holder.progressBar = view.findViewById(R.id.home_list_item_loading);
					view.setTag(holder);
				}
			} else {
				view = convertView;
			}
			
			if (item.type != BlogListActivity.TYPE_MORE) {
				try {
					BlogListItem item1 = (BlogListItem) item;
					// Every blog row that gets bound has its id recorded. Failures are ignored.
					YQEngine.singleton().getBlogMgr().addBlogIdToScrollCahce(item1.bid);
				} catch (Exception ex) {}
			}
			
			if (item.type == BlogListActivity.TYPE_1_IMG) {
				try {
					BlogListItem iitem = (BlogListItem) item;
					BlogListItem1ImageView view1 = (BlogListItem1ImageView) view;
					view1.setOnBlogCategoryClickListener(activity);
					view1.setInfo(iitem, activity.mScreenWidth, activity.isCategory());
				} catch (ClassCastException ex) {}
				loadPhotos((BlogListItem) item, view);
			} else if (item.type == BlogListActivity.TYPE_2_IMG) {
				try {
					BlogListItem iitem = (BlogListItem) item;
					BlogListItem2ImageView view1 = (BlogListItem2ImageView) view;
					view1.setOnBlogCategoryClickListener(activity);
					view1.setOnBlogPhotoClickListener(activity);
					view1.setInfo(iitem, activity.mScreenWidth, activity.isCategory());
				} catch (ClassCastException ex) {}
				loadPhotos((BlogListItem) item, view);
			} else if (item.type == BlogListActivity.TYPE_3_IMG) {
				try {
					BlogListItem iitem = (BlogListItem) item;
					BlogListItem3ImageView view1 = (BlogListItem3ImageView) view;
					view1.setOnBlogCategoryClickListener(activity);
					view1.setInfo(iitem, activity.mScreenWidth, activity.isCategory());
				} catch (ClassCastException ex) {}
				loadPhotos((BlogListItem) item, view);
			} else if (item.type == BlogListActivity.TYPE_BIG_IMG || item.type == BlogListActivity.TYPE_VIDEO) {
				try {
					BlogListItem iitem = (BlogListItem) item;
					BlogListItemVideoView view1 = (BlogListItemVideoView) view;
					view1.setOnBlogCategoryClickListener(activity);
					view1.setOnBlogPhotoClickListener(activity);
					view1.setInfo(iitem, activity.mScreenWidth, activity.isCategory());
				} catch (ClassCastException ex) {}
				loadPhotos((BlogListItem) item, view);
			} else if (item.type == BlogListActivity.TYPE_TEXT) {
				try {
					BlogListItem iitem = (BlogListItem) item;
					BlogListItemTextView view1 = (BlogListItemTextView) view;
					view1.setOnBlogCategoryClickListener(activity);
					view1.setInfo(iitem, activity.mScreenWidth, activity.isCategory());
				} catch (ClassCastException ex) {}
			} else {
				CommonUI$MoreItemHolder holder = (CommonUI$MoreItemHolder) view.getTag();
				if (holder != null) {
					// The progress bar follows mIsGetMore so a rebound "more" row matches the
					// state set by setMoreProgressVisible.
					if (activity.mIsGetMore) {
						holder.progressBar.setVisibility(View.VISIBLE);
					} else {
						holder.progressBar.setVisibility(View.GONE);
					}
				}
			}
		}
		return view;
	}

	private void loadPhotos(BlogListItem item, View view) {
		
		if (item == null || item.photoList == null || item.photoList.isEmpty()) {
			return;
		}
		
		ImageLoader loader = YQEngine.singleton().getImageLoader();
		CommonUI$ItemPhoto photo;
		for (int j = 0; j < item.photoList.size(); j++) {
			photo = item.photoList.get(j);
			if (photo == null) {
				continue;
			}
			Bitmap bitmap = null;
			// While scrolling, only the memory cache is checked and no load is started. Otherwise
			// loadImage may start an asynchronous load.
			if (activity.mIsScroll) {
				if (!TextUtils.isEmpty(photo.cachedFile)) {
					bitmap = loader.getCacheBitmap(photo.cachedFile);
				}
			} else {
				bitmap = activity.loadImage(item, j);
			}
			if (bitmap != null) {
				photo.loadState = 2;
			}
			try {
				// The thumbnail is set for every photo index, even when the bitmap is null.
				BlogListActivity.dispatchSetThumbnail(activity, view, bitmap, item.type, j);
			} catch (Exception ex) {}
		}
	}
}
