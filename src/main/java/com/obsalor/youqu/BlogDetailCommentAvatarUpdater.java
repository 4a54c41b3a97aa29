package com.obsalor.youqu;

import android.graphics.Bitmap;

/**
 * Update image on UI thread.
 */
class BlogDetailImageUpdater implements Runnable {

	/** Owning blog detail page listener. */
	final BlogDetailImageListener owner;
	/** The blog id. */
	private final long blogId;
	/** The associated image index. */
	private final int index;
	/** The downloaded image. */
	private final Bitmap bitmap;

	/**
	 * Constructor.
	 * 
	 * @param owner
	 *            the owning blog detail page listener.
	 * @param blogId
	 *            the associated blog.
	 * @param index
	 *            the image index.
	 * @param bitmap
	 *            the loaded image.
	 */
	BlogDetailImageUpdater(BlogDetailImageListener owner, long blogId,
			int index, Bitmap bitmap) {
		// The blog id and the image index are captured here and passed unchanged to the activity's
		// cover update.
		this.owner = owner;
		this.blogId = blogId;
		this.index = index;
		this.bitmap = bitmap;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void run() {
		// This comes from the scrolling view's message queue, so it runs on the UI thread where
		// views may be touched.
		BlogDetailActivity.onAvatarLoaded(owner.activity, blogId, index, bitmap);
	}
}
