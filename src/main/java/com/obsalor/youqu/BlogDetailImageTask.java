package com.obsalor.youqu;

import android.graphics.Bitmap;

/**
 * Update image on UI thread.
 */
class BlogDetailImageTask implements Runnable {

	/** Owning blog detail page listener. */
	final BlogDetailImageLoadedListener owner;
	/** The blog id. */
	private final long blogId;
	/** The image index in the blog. */
	private final int index;
	/** The load status. */
	private final int status;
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
	 *            the image index in the blog.
	 * @param status
	 *            the load status.
	 * @param bitmap
	 *            the loaded image.
	 */
	BlogDetailImageTask(BlogDetailImageLoadedListener owner, long blogId,
			int index, int status, Bitmap bitmap) {
		// All loader results are captured here so that run() can apply them later on the UI thread
		// without going back to the loader.
		this.owner = owner;
		this.blogId = blogId;
		this.index = index;
		this.status = status;
		this.bitmap = bitmap;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void run() {
		// The activity is reached through the owning listener, and index and status are passed to
		// it unchanged.
		BlogDetailActivity.onPhotoLoaded(owner.activity, blogId, index, status,
				bitmap);
	}
}
