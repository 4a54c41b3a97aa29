package com.obsalor.youqu;

import android.view.View;

/********************************
 * Like button click listener.
 * 
 */
public class BlogDetailLikeListener implements android.view.View.OnClickListener {

	/** The reference. */
	final BlogDetailActivity activity;

	/**
	 * Constructor.
	 * 
	 * @param act
	 *            The owner activity.
	 */
	public BlogDetailLikeListener(final BlogDetailActivity act) {
		this.activity = act;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onClick(View v) {
		// The activity handles the like first. The analytics event follows and is logged on every
		// click.
		BlogDetailActivity.toggleLike(activity);
		Flurry.logEvent("Blog Detail Like Click");
	}
}
