/*
 * Runnable that BlogDetailCommentAvatarListener posts to the blog detail list view. It delivers
 * one loaded comment avatar to BlogDetailActivity.onAvatarLoaded. All of the call's arguments are
 * held in final fields, so the values cannot change between posting and running.
 */
package com.obsalor.youqu;

import android.graphics.Bitmap;

/**
 * Update comment avatar on UI thread.
 */
class BlogDetailCommentAvatarUpdater implements Runnable {

	/** Owning blog detail page listener. */
	final BlogDetailCommentAvatarListener owner;
	/** The comment id. */
	private final long commentId;
	/** The load status. */
	private final int status;
	/** The downloaded image. */
	private final Bitmap bitmap;

	/**
	 * Constructor.
	 * 
	 * @param owner
	 *            the owning blog detail page listener.
	 * @param commentId
	 *            the associated comment.
	 * @param status
	 *            the load status.
	 * @param bitmap
	 *            the loaded image.
	 */
	BlogDetailCommentAvatarUpdater(BlogDetailCommentAvatarListener owner, long commentId,
			int status, Bitmap bitmap) {
		// The comment id and the load status are captured here and passed unchanged to the
		// activity's avatar update.
		this.owner = owner;
		this.commentId = commentId;
		this.status = status;
		// After a failed load the loader delivers a null bitmap. It is passed on as it is, with
		// the status, and onAvatarLoaded decides what to do with it.
		this.bitmap = bitmap;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void run() {
		// This comes from the scrolling view's message queue, so it runs on the UI thread where
		// views may be touched.
		BlogDetailActivity.onAvatarLoaded(owner.activity, commentId, status, bitmap);
	}
}
