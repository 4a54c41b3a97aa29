package com.obsalor.youqu;

import android.graphics.Bitmap;

import com.obsalor.youqu.engine.ImageLoader;

/**
 * Image loaded callback on blog details page.
 * 
 */
public class BlogDetailImageListener implements ImageLoader.OnLoadedListener {

	/** Owner activity. */
	final BlogDetailActivity activity;
	/** Blog id. */
	private final long blogId;

	/**
	 * Constructor
	 * 
	 * @param act
	 *            the page where the listener works for.
	 * @param bid
	 *            the corresponding blog.
	 */
	public BlogDetailImageListener(final BlogDetailActivity act, long bid) {
		this.activity = act;
		this.blogId = bid;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onLoad(Object tag, String url, int index, Bitmap bitmap) {
		// The update is posted only while the scrolling view exists; otherwise the result is
		// dropped. Posting to the view makes the update run on the UI thread.
		if (BlogDetailActivity.getListView(activity) != null) {
			BlogDetailActivity.getListView(activity).post(
					new BlogDetailImageUpdater(this, blogId, index, bitmap));
		}
	}

	/** Ignores progress. */
	@Override
	public void onProgress(String url, int position, int count) {
	}

}
