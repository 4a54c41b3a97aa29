package com.obsalor.youqu;

import android.graphics.Bitmap;

/**
 * Update blog image on UI thread.
 */
class DiscoveryImageUpdater implements Runnable {

	/** Owner listener. */
	final DiscoveryImageListener owner;
	/** Position of the photo in its post. */
	private final int photoPos;
	/** Type of the post the photo belongs to. */
	private final int postType;
	/** Status reported by the image loader. */
	private final int status;
	/** The image bitmap. */
	private final Bitmap bitmap;

	/**
	 * Constructor.
	 * @param owner     the owner listener.
	 * @param photoPos  the position of the photo in its post.
	 * @param postType  the type of the post.
	 * @param status    status reported by the image loader.
	 * @param bitmap    the loaded image.
	 */
	DiscoveryImageUpdater(DiscoveryImageListener owner, int photoPos, int postType,
			int status, Bitmap bitmap) {
		this.owner = owner;
		this.photoPos = photoPos;
		this.postType = postType;
		this.status = status;
		this.bitmap = bitmap;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void run() {
		// This runs through runOnUiThread. The loader's status is passed unchanged, together
		// with the captured photo position and post type.
		DiscoveryActivity.onPhotoLoaded(owner.activity, photoPos, postType, status, bitmap);
	}
}
