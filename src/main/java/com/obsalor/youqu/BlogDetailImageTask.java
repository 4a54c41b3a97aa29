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
	/** The image width. */
	private final int width;
	/** The image height. */
	private final int height;
	/** The downloaded image. */
	private final Bitmap bitmap;

	/**
	 * Constructor.
	 * 
	 * @param owner
	 *            the owning blog detail page listener.
	 * @param blogId
	 *            the associated blog.
	 * @param width
	 *            the image width.
	 * @param height
	 *            the image height.
	 * @param bitmap
	 *            the loaded image.
	 */
	BlogDetailImageTask(BlogDetailImageLoadedListener owner, long blogId,
			int width, int height, Bitmap bitmap) {
		// All loader results are captured here so that run() can apply them later on the UI thread
		// without going back to the loader.
		this.owner = owner;
		this.blogId = blogId;
		this.width = width;
		this.height = height;
		this.bitmap = bitmap;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void run() {
		// The activity is reached through the owning listener, and width and height are passed to
		// it unchanged.
		BlogDetailActivity.onPhotoLoaded(owner.activity, blogId, width, height,
				bitmap);
	}
}
