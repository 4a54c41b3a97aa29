package com.obsalor.youqu;

import android.view.View;

/********************************
 * Share button click listener.
 * 
 */
public class BlogDetailShareListener implements
		android.view.View.OnClickListener {

	/** The reference. */
	final BlogDetailActivity activity;

	/**
	 * Constructor.
	 * 
	 * @param act
	 *            the page.
	 */
	public BlogDetailShareListener(final BlogDetailActivity act) {
		this.activity = act;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onClick(View v) {
		// The share bar opens with no login check, unlike comments. The analytics event is logged
		// on every click.
		activity.setShareBarVisible(true);
		Flurry.logEvent("Blog Detail Share Click");
	}
}
