/*
 * Handles the comment button: a user who needs to log in is sent to the login page, otherwise the
 * comment input bar is shown.
 */
package com.obsalor.youqu;

import android.content.Intent;
import android.view.View;

import com.obsalor.youqu.engine.YQEngine;

/********************************
 * Comment button click listener.
 * 
 */
public class BlogDetailCommentListener implements
		android.view.View.OnClickListener {
	/** The reference. */
	final BlogDetailActivity activity;

	/**
	 * Constructor.
	 * 
	 * @param act
	 *            the page.
	 */
	public BlogDetailCommentListener(final BlogDetailActivity act) {
		this.activity = act;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onClick(View v) {
		// When login is needed the comment bar stays hidden.
		if (YQEngine.singleton().getUserMgr().needLogin()) {
			Intent intent = new Intent(activity, LoginHomeActivity.class);
			activity.startActivity(intent);
		} else {
			activity.setCommentBarVisible(true);
		}
		// The click is logged in both branches.
		Flurry.logEvent("Blog Detail Comment Click");
	}
}
