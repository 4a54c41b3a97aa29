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

import com.obsalor.youqu.view.CommentItem;

import java.text.SimpleDateFormat;
import java.util.Date;

/**********************
 * View for one item of comment.
 * 
 */
public class BlogDetailCommentView extends LinearLayout {

	/** The owning activity. */
	final BlogDetailActivity activity;
	/** Avatar holder. */
	private ImageView avatar;
	/** Comment time. */
	private TextView timeView;
	/** User petname. */
	private TextView nameView;
	/** Comment content. */
	private TextView contentView;

	/**
	 * Constructor.
	 * 
	 * @param act
	 *            the page.
	 * @param context
	 *            the view context.
	 */
	public BlogDetailCommentView(BlogDetailActivity act, Context context) {
		super(context);
		this.activity = act;
		// With attachToRoot true the layout becomes a child of this view, so bindView searches
		// inside it.
		View containerView = LayoutInflater.from(act).inflate(
				R.layout.blog_detail_comment_layout, this, true);
		bindView(containerView);
	}

	/**
	 * Get items to memory.
	 * 
	 * @param view
	 *            the view.
	 */
	private void bindView(View view) {
		avatar = (ImageView) view.findViewById(R.id.blog_detail_comment_item_avatar);
		timeView = (TextView) view.findViewById(R.id.blog_detail_comment_item_time);
		nameView = (TextView) view.findViewById(R.id.blog_detail_comment_item_name);
		contentView = (TextView) view.findViewById(R.id.blog_detail_comment_item_content);
	}

	/**
	 * Bind data to layout.
	 * 
	 * @param data
	 *            target comment.
	 */
	public void bindComment(CommentItem data) {
		if (data == null) {
			return;
		}
		// The name falls back to empty when the user data or the petname is missing, so a recycled
		// row shows no stale name.
		if (data.userData != null && !TextUtils.isEmpty(data.userData.getPetname())) {
			nameView.setText(data.userData.getPetname());			
		} else {
			nameView.setText("");
		}
		// The content is cleared when it is empty, for the same reason as the name.
		if (!TextUtils.isEmpty(data.content)) {
			contentView.setText(data.content);
		} else {
			contentView.setText("");
		}
		// The pattern comes from a string resource. createTime is read as milliseconds since the
		// epoch, as Date expects.
		SimpleDateFormat df = new SimpleDateFormat(getResources().getString(R.string.date_format_long));
        timeView.setText(df.format(new Date(data.createTime)));
	}

	/**
	 * Set picture.
	 * 
	 * @param bitmap
	 *            the picture.
	 */
	public void setAvatar(Bitmap bitmap) {
		if (bitmap != null) {
			avatar.setImageBitmap(bitmap);
		} else {
			// A null bitmap shows a plain color placeholder instead of the previous avatar.
			avatar.setImageDrawable(new ColorDrawable(-986896));
		}
	}

}
