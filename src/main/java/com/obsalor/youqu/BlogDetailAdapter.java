/*
 * Feeds the blog detail list from the activity's item list and picks a row layout from each item's
 * type field. Types 0 and 2 are header rows with a fixed title. Type 1 is a blog with its first
 * photo, and type 3 is a comment with its avatar. Any other type is the load-more row, whose
 * progress bar follows the activity's load-more flag. getView builds a row only when none is
 * recycled, then binds data on every call, fetching the bitmap through the activity each time.
 */
package com.obsalor.youqu;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obsalor.youqu.CommonUI.MoreItemHolder;
import com.obsalor.youqu.view.BlogListItem;
import com.obsalor.youqu.view.CommentItem;

/********************************
 * View list adapter.
 * 
 */
public class BlogDetailAdapter extends BaseAdapter {

	/** Owning activity. */
	final BlogDetailActivity activity;
	/** The view context. */
	private Context context;

	/**
	 * Constructor.
	 * 
	 * @param act
	 *            the owning page.
	 * @param ctx
	 *            the view context.
	 */
	public BlogDetailAdapter(final BlogDetailActivity act, Context ctx) {
		super();
		this.activity = act;
		this.context = ctx;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getCount() {
		// The count is zero while the activity has no item list yet.
		return BlogDetailActivity.getItems(activity) == null ? 0 : BlogDetailActivity.getItems(activity).size();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getItem(int pos) {
		// A missing list or an out-of-range position gives null instead of throwing, and the item
		// click listener relies on that null to ignore header clicks.
		if (BlogDetailActivity.getItems(activity) != null && pos >= 0
				&& pos < BlogDetailActivity.getItems(activity).size()) {
			return BlogDetailActivity.getItems(activity).get(pos);
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public long getItemId(int pos) {
		// Ids are just positions, so an item's id changes when items before it are added or
		// removed.
		return pos;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getItemViewType(int pos) {
		// pos must be in range, because item.type is read without a null check.
		CommonUI.Item item = (CommonUI.Item) getItem(pos);
		return item.type;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getViewTypeCount() {
		// Five view types cover type values 0 through 4, and every value from getItemViewType must
		// stay below this count.
		return 5;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonUI.Item item = (CommonUI.Item) getItem(position);
		if (convertView == null) {
			// Both header types share one layout and differ only in the title text set below.
			if (item.type == 0 || item.type == 2) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.list_item_action_layout, null);
			} else if (item.type == 1) {
				convertView = new BlogDetailBlogView(activity, context);
			} else if (item.type == 3) {
				convertView = new BlogDetailCommentView(activity, context);
			} else {
				// Inflated against the parent without attaching, so the list supplies the layout
				// params; the holder keeps the progress bar for later binds.
				convertView = LayoutInflater.from(context).inflate(
						R.layout.list_item_more_layout, parent, false);
				CommonUI.MoreItemHolder holder = new CommonUI.MoreItemHolder();
				holder.progressBar = convertView.findViewById(R.id.list_item_more_progress);
				convertView.setTag(holder);
			}
		}
		
		// Binding runs for both new and recycled rows, so every field must be set again here.
		if (item.type == 0 || item.type == 2) {
			TextView titleView = (TextView) convertView.findViewById(R.id.blog_detail_blog_item_title);
			if (item.type == 0) {
				titleView.setText(R.string.all_comments);
			} else {
				titleView.setText(R.string.my_comments);
			}
		} else if (item.type == 1) {
			BlogListItem blogItem = (BlogListItem) item;
			// A failed cast is swallowed and the bitmap is still fetched.
			try {
				BlogDetailBlogView itemView = (BlogDetailBlogView) convertView;
				itemView.bindBlog(blogItem);
			} catch (Exception ex) {}
			// Index 0 requests the first photo, the same one bindBlog sizes from photoList.get(0).
			Bitmap bitmap = BlogDetailActivity.loadPhotoBitmap(activity, blogItem, 0);
			try {
				BlogDetailBlogView itemView = (BlogDetailBlogView) convertView;
				itemView.setPicture(bitmap);
			} catch (Exception ex) {}
		} else if (item.type == 3) {
			CommentItem commentItem = (CommentItem) item;
			try {
				BlogDetailCommentView itemView = (BlogDetailCommentView) convertView;
				itemView.bindComment(commentItem);
			} catch (Exception ex) {}
			Bitmap bitmap = BlogDetailActivity.loadAvatarBitmap(activity, commentItem);
			try {
				BlogDetailCommentView itemView = (BlogDetailCommentView) convertView;
				itemView.setAvatar(bitmap);
			} catch (Exception ex) {}
		} else {
			CommonUI.MoreItemHolder holder = (CommonUI.MoreItemHolder) convertView.getTag();
			// Rows without a holder tag skip the progress update.
			if (holder != null) {
				if (BlogDetailActivity.isLoadMoreVisible(activity)) {
					holder.progressBar.setVisibility(View.VISIBLE);
				} else {
					// GONE, not INVISIBLE, so the hidden bar takes no space in the row.
					holder.progressBar.setVisibility(View.GONE);
				}
			}
		}
		return convertView;
	}
}
