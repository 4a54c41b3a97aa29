/*
 * Receives a loaded author portrait and passes it to the activity as the page portrait. The tag,
 * url and position are ignored, and progress is dropped.
 */
package com.obsalor.youqu;

import android.graphics.Bitmap;

import com.obsalor.youqu.engine.ImageLoader;

/********************************
 * Author portrait listener.
 * 
 */
public class BlogDetailAvatarListener implements ImageLoader.OnLoadedListener {

	/** Owner activity. */
	final BlogDetailActivity activity;

	/**
	 * Constructor
	 * 
	 * @param act
	 *            the owning activity.
	 */
	public BlogDetailAvatarListener(BlogDetailActivity act) {
		this.activity = act;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onLoad(Object tag, String url, int position, Bitmap bitmap) {
		// runOnUiThread moves the portrait update onto the UI thread, whatever thread delivers the
		// result.
		activity.runOnUiThread(new BlogDetailAvatarUpdater(this, bitmap));
	}

	/** Ignores progress. */
	@Override
	public void onProgress(String url, int position, int count) {
	}

}
