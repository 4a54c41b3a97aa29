/*
 * ListView adapter for the discovery screen that draws a mixed list of items held by
 * DiscoveryActivity. Each item's type picks the row: 0 is a category, 1 and 2 are user rows with
 * photo thumbnails, 3 is a numbered blog title, 4 is a section title and 5 is a fixed-height
 * image. getView builds a new view only when nothing is recycled, then binds the item into it and
 * wires clicks back to the activity. Thumbnail loading checks the activity's scrolling flag.
 */
package com.obsalor.youqu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsalor.youqu.CommonUI.Item;
import com.obsalor.youqu.CommonUI.ItemPhoto;
import com.obsalor.youqu.DiscoveryActivity.TitleItem;
import com.obsalor.youqu.engine.ImageLoader;
import com.obsalor.youqu.engine.YQEngine;
import com.obsalor.youqu.view.BlogListItem;
import com.obsalor.youqu.view.CategoryItem;
import com.obsalor.youqu.view.CategoryItemView;
import com.obsalor.youqu.view.DiscoveryTitleItemView;
import com.obsalor.youqu.view.DiscoveryUserItem;
import com.obsalor.youqu.view.DiscoveryUserItemView;

public class DiscoveryListAdapter extends BaseAdapter
{
    private Context context;
    /**
     * Owner of the item list, the scrolling flag, the color spans and the listeners that the rows
     * report clicks to.
     */
    final DiscoveryActivity activity;
    
    public DiscoveryListAdapter(final DiscoveryActivity activity, Context context)
    {
    	this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount()
    {
        // The item list is read from the activity on every call, so the adapter keeps no copy and
        // a null list counts as empty.
        return (DiscoveryActivity.getItems(activity) == null ? 0 : DiscoveryActivity.getItems(activity).size());
    }

    @Override
    public Object getItem(int position)
    {
        return (DiscoveryActivity.getItems(activity) == null || position < 0 || position >= DiscoveryActivity.getItems(activity).size()) ? null : DiscoveryActivity.getItems(activity).get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }
    
    @Override
    public int getItemViewType(int position)
    {
    	// The type comes straight from the item and must lie in 0..5 to fit getViewTypeCount,
    	// because the list recycles views by type.
    	Item item = (Item)getItem(position);
    	return item.type;
    }
    
    @Override
    public int getViewTypeCount()
    {
    	// Six types, matching the values 0 through 5 that getView handles.
    	return 6;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
    	Item item = (Item)getItem(position);
		if (item == null) {
			return null;
		}

		View view = null;
		// A recycled convertView is reused as is, which relies on the list passing back only views
		// of this item's type.
		if (convertView == null) {
			if (item.type == 0) {
				view = new CategoryItemView(context);
			} else if (item.type == 1 || item.type == 2) {
				view = new DiscoveryUserItemView(context);
			} else if (item.type == 3) {
				view = LayoutInflater.from(context).inflate(R.layout.blog_list_item, parent, false);
			} else if (item.type == 4) {
				view = new DiscoveryTitleItemView(context);
			} else if (item.type == 5) {
				view = new ImageView(context);
				// Type 5 rows are full width and as tall as the discovery_ad_height dimension,
				// with a solid fill stretched to fit. No item data is bound to them below.
				view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, activity.getResources().getDimensionPixelSize(R.dimen.discovery_ad_height)));
				((ImageView)view).setImageDrawable(new ColorDrawable(Color.parseColor("#e4e4e4")));
				((ImageView)view).setScaleType(ImageView.ScaleType.FIT_XY);
			}
		} else {
			view = convertView;
		}
		if (item.type == 0) {
			CategoryItem categroyItem = (CategoryItem)item;
			try
			{
				((CategoryItemView)view).setOnCateClickListener(activity);
				((CategoryItemView)view).setInfo(categroyItem, position);
			}
			catch (Exception e)
			{
			}			
		} else if (item.type == 1 || item.type == 2) {
			DiscoveryUserItem userItem = (DiscoveryUserItem)item;
			try
			{
				((DiscoveryUserItemView)view).setOnHeadClickListener(activity);
				((DiscoveryUserItemView)view).setInfo(userItem, position, item.type == 1);
				if (userItem.photos != null && !userItem.photos.isEmpty()) {
					Bitmap bitmap;
					ItemPhoto photo;
					ImageLoader loader = YQEngine.singleton().getImageLoader();
					for (int i = 0; i < userItem.photos.size(); i++) {
						photo = userItem.photos.get(i);
						if (photo == null) {
							continue;
						}
						// While scrolling, only bitmaps already in the loader's cache are shown,
						// and a photo with no cachedFile gets a null thumb. Otherwise loadPhoto is
						// asked for the bitmap by photo index and item type.
						if (DiscoveryActivity.isScrolling(activity)) {
							// only use already cached bitmaps while scrolling
							bitmap = null;
							if (!TextUtils.isEmpty(photo.cachedFile)) {
								bitmap = loader.getCacheBitmap(photo.cachedFile);
							}
						} else {
							bitmap = DiscoveryActivity.loadPhoto(activity, photo, i, item.type);
						}
						if (bitmap != null) {
							// loadState becomes 2 whenever a bitmap was obtained. A null bitmap
							// leaves loadState unchanged and is still passed to setThumb for that
							// slot.
							photo.loadState = 2;
						}
						((DiscoveryUserItemView)view).setThumb(bitmap, i);
					}
				}
			}
			catch (Exception e)
			{
			}								
		} else if (item.type == 3) {
			BlogListItem blogItem = (BlogListItem)item;
			TextView blogTitle = (TextView)view.findViewById(R.id.blogTitle);
			// Indexes up to 3 get a two-color title from buildNumberedTitle. Later indexes get
			// plain text tinted with the second span's color; for example, index 5 with title Foo
			// shows 5.Foo.
			if (blogItem.index <= 3) {
				blogTitle.setText(buildNumberedTitle(blogItem.index + ".", blogItem.title));
			} else {
				blogTitle.setText(blogItem.index + "." + blogItem.title);
				blogTitle.setTextColor(DiscoveryActivity.getColorSpans(activity)[1].getForegroundColor());
			}
			// Odd and even positions get different background shades, so rows alternate.
			if (position % 2 > 0) {
				view.setBackgroundColor(Color.parseColor("#fafafa"));
			} else {
				view.setBackgroundColor(Color.parseColor("#f4f4f4"));
			}
		} else if (item.type == 4) {
			TitleItem titleItem = (TitleItem)item;
			try
			{
				((DiscoveryTitleItemView)view).setOnTitleClickListener(activity);
				((DiscoveryTitleItemView)view).setInfo(titleItem);
			}
			catch (Exception e)
			{
			}						
		}

		return view;
    }
	/**
	 * Joins the sequence and the title, with a separate color span over each part taken from the
	 * activity's first and second color spans. For sequence "2." and title "News", span 0 covers
	 * 0..2 and span 1 covers 2..6.
	 */
	private CharSequence buildNumberedTitle(String sequence, String title) {
		int spanColors[][] = new int[2][2];
		SpannableStringBuilder text = new SpannableStringBuilder(sequence);
		spanColors[0][0] = 0;
		spanColors[0][1] = text.length();
		spanColors[1][0] = text.length();
		text.append(title);
		spanColors[1][1] = text.length();
		for (int i = 0; i < spanColors.length; i++) {
			// SPAN_INCLUSIVE_INCLUSIVE makes text inserted at either edge of a part take that
			// part's color.
			text.setSpan(DiscoveryActivity.getColorSpans(activity)[i], spanColors[i][0], spanColors[i][1], Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		}
		return text;
	}    
}
