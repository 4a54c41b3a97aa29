/*
 * Takes one comment's avatar from the image loader and hands it, with the comment id given at
 * construction, to BlogDetailCommentAvatarUpdater. The updater later calls
 * BlogDetailActivity.onAvatarLoaded. Because each listener carries a single comment id, every
 * result knows which comment row it belongs to.
 */
package com.obsalor.youqu;

import android.graphics.Bitmap;

import com.obsalor.youqu.engine.ImageLoader;

/**
 * Comment avatar loaded callback on blog details page.
 * 
 */
public class BlogDetailCommentAvatarListener implements ImageLoader.OnLoadedListener {

	/** Owner activity. */
	final BlogDetailActivity activity;
	/** Comment id. */
	private final long commentId;

	/**
	 * Constructor
	 * 
	 * @param act
	 *            the page where the listener works for.
	 * @param cid
	 *            the corresponding comment.
	 */
	public BlogDetailCommentAvatarListener(final BlogDetailActivity act, long cid) {
		// Package-private, so BlogDetailCommentAvatarUpdater can reach the activity through its
		// owner reference.
		this.activity = act;
		// The comment is known from this field alone. The loader's tag and url play no part in
		// finding it.
		this.commentId = cid;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onLoad(Object tag, String url, int status, Bitmap bitmap) {
		// The update is posted only while the scrolling view exists; otherwise the result is
		// dropped. Posting to the view makes the update run on the UI thread.
		if (BlogDetailActivity.getListView(activity) != null) {
			BlogDetailActivity.getListView(activity).post(
					new BlogDetailCommentAvatarUpdater(this, commentId, status, bitmap));
		}
	}

	/** Ignores progress. */
	@Override
	public void onProgress(String url, int position, int count) {
	}

}
