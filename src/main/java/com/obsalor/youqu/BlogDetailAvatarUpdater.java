package com.obsalor.youqu;

import android.graphics.Bitmap;

/**
 * Update avatar on UI thread.
 */
class BlogDetailAvatarUpdater implements Runnable {

	/** Owner avatar listener. */
	final BlogDetailAvatarListener owner;
	/** The image bitmap. */
	private final Bitmap bitmap;

	/**
	 * Constructor.
	 * 
	 * @param owner
	 *            the owner avatar listener.
	 * @param bitmap
	 *            the loaded image.
	 */
	BlogDetailAvatarUpdater(BlogDetailAvatarListener owner,
			Bitmap bitmap) {
		this.owner = owner;
		this.bitmap = bitmap;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void run() {
		// Only the bitmap reaches the activity. No comment position travels with it, so every
		// avatar goes through the same setter.
		BlogDetailActivity.setPortrait(owner.activity, bitmap);
	}
}
