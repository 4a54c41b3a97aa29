package com.obsalor.youqu;

import android.graphics.Bitmap;

/**
 * Update blog image on UI thread.
 */
class DiscoveryImageUpdater implements Runnable {

	/** Owner listener. */
	final DiscoveryImageListener owner;
	/** Current mode. */
	private final int mode;
	/** View pager page. */
	private final int page; 
	/** Position reported by the image loader. */
	private final int position;
	/** The image bitmap. */
	private final Bitmap bitmap;

	/**
	 * Constructor.
	 * @param owner     the owner listener.
	 * @param mode		the current tab.
	 * @param page		view pager page.
	 * @param position  position reported by the image loader.
	 * @param bitmap    the loaded image.
	 */
	DiscoveryImageUpdater(DiscoveryImageListener owner, int mode, int page,
			int position, Bitmap bitmap) {
		this.owner = owner;
		this.mode = mode;
		this.page = page;
		this.position = position;
		this.bitmap = bitmap;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void run() {
		// This runs through runOnUiThread. The loader's position is passed unchanged, together
		// with the captured mode and page.
		DiscoveryActivity.onPhotoLoaded(owner.activity, mode, page, position, bitmap);
	}
}
