package com.obsalor.youqu;

import android.graphics.Bitmap;

import com.obsalor.youqu.engine.ImageLoader.OnLoadedListener;

/********************************
 * Image loaded listener.
 * 
 */
public class DiscoveryImageListener implements OnLoadedListener {

	/** The associated activity. */
	final DiscoveryActivity activity;
	/** Position of the photo in its post. */
	private final int photoPos;
	/** Type of the post the photo belongs to. */
	private final int postType;

	/**
	 * Constructor
	 * 
	 * @param act the page where the listener works for.
	 * @param photoPos the position of the photo in its post.
	 * @param postType the type of the post.
	 */
	public DiscoveryImageListener(final DiscoveryActivity act, int photoPos, int postType) {
		this.activity = act;
		this.photoPos = photoPos;
		this.postType = postType;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onLoad(Object tag, String url, int status, Bitmap bitmap) {
		// Photo position and post type are fixed at construction, so a late image is reported
		// against the photo that asked for it.
		activity.runOnUiThread(new DiscoveryImageUpdater(this, photoPos, postType, status, bitmap));
	}

	/** Ignores progress. */
	@Override
	public void onProgress(String url, int position, int count) {
	}
}
