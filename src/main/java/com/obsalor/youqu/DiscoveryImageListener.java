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
	/** Current tab mode. */
	private final int mode;
	/** View pager page. */
	private final int page; 

	/**
	 * Constructor
	 * 
	 * @param act the page where the listener works for.
	 * @param mode the current tab mode.
	 * @param page the view pager page.
	 */
	public DiscoveryImageListener(final DiscoveryActivity act, int mode, int page) {
		this.activity = act;
		this.mode = mode;
		this.page = page;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onLoad(Object tag, String url, int position, Bitmap bitmap) {
		// Mode and page are fixed at construction, so a late image is reported against the tab and
		// pager page that asked for it, not the current ones.
		activity.runOnUiThread(new DiscoveryImageUpdater(this, mode, page, position, bitmap));
	}

	/** Ignores progress. */
	@Override
	public void onProgress(String url, int position, int count) {
	}
}
