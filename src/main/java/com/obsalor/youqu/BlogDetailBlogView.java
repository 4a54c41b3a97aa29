package com.obsalor.youqu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obsalor.youqu.util.GsonUtil;
import com.obsalor.youqu.view.BlogListItem;
import com.uq.app.file.api.FileData;

/**********************
 * View for one item of blog.
 * 
 */
public class BlogDetailBlogView extends LinearLayout {

	/** The owning activity. */
	final BlogDetailActivity activity;
	/** Picture holder. */
	private ImageView picture;
	/** Blog title. */
	private TextView titleView;

	/**
	 * Constructor.
	 * 
	 * @param act
	 *            the owning page.
	 * @param context
	 *            the view context.
	 */
	public BlogDetailBlogView(BlogDetailActivity act, Context context) {
		super(context);
		this.activity = act;
		// With attachToRoot true the layout becomes a child of this view, so bindView searches
		// inside it.
		View containerView = LayoutInflater.from(act).inflate(
				R.layout.blog_detail_blog_layout, this, true);
		bindView(containerView);
	}

	/**
	 * Get items to memory.
	 * 
	 * @param view
	 *            the view.
	 */
	private void bindView(View view) {
		picture = (ImageView) view.findViewById(R.id.blog_detail_blog_item_picture);
		titleView = (TextView) view.findViewById(R.id.blog_detail_blog_item_title);
	}

	/**
	 * Bind data to layout.
	 * 
	 * @param data
	 *            target blog.
	 */
	public void bindBlog(BlogListItem data) {
		// A null blog leaves the view unchanged.
		if (data == null) {
			return;
		}
		if (!TextUtils.isEmpty(data.title)) {
			titleView.setText(data.title);
		} else {
			// The title is cleared explicitly so a recycled view never keeps the previous blog's
			// title.
			titleView.setText("");
		}
		// With no photos only the title is bound. The picture itself is set separately through
		// setPicture.
		if (data.photoList == null || data.photoList.isEmpty()) {
			return;
		}
		CommonUI.ItemPhoto photo = data.photoList.get(0);
		if (photo != null) {
			// The file data is parsed from JSON only once and then cached on the photo. If parsing
			// fails it stays null, and the failure is only printed.
			if (photo.fileData == null) {
				Gson gson = GsonUtil.createGson();
				try {
					photo.fileData = gson.fromJson(photo.gsonData, FileData.class);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			// The display size is refreshed on every bind, even when parsing failed.
			photo.displayWidth = BlogDetailActivity.getPhotoWidth(activity);
			photo.displayHeight = BlogDetailActivity.getPhotoHeight(activity);
		}
	}

	/**
	 * Set picture.
	 * 
	 * @param bitmap
	 *            the picture.
	 */
	public void setPicture(Bitmap bitmap) {
		if (bitmap != null) {
			picture.setImageBitmap(bitmap);
		} else {
			// A null bitmap shows a plain color placeholder, so an old picture never stays on a
			// recycled view.
			picture.setImageDrawable(new ColorDrawable(-986896));
		}
	}

}
