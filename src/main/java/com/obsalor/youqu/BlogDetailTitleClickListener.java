package com.obsalor.youqu;

import android.view.View;

import com.obsalor.youqu.view.TitleBar;

/********************************
 * Scroll to top listener.
 * 
 */
public class BlogDetailTitleClickListener implements TitleBar.OnClickTitleListener {

	/** Owning activity. */
	final BlogDetailActivity activity;
		
	/**
	 * Constructor.
	 * 
	 * @param act
	 *            the owner activity.
	 */
	public BlogDetailTitleClickListener(final BlogDetailActivity act) {
		this.activity = act;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onClickTitle(View v) {
		// Tapping the title jumps the list back to its first row. Nothing happens until the list
		// view exists.
		if (BlogDetailActivity.getListView(activity) != null) {
			BlogDetailActivity.getListView(activity).setSelection(0);
		}
	}

}
