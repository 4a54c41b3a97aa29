/*
 * Scrolls the discovery list back to its first row when the title bar is tapped.
 */
package com.obsalor.youqu;

import android.view.View;

import com.obsalor.youqu.view.TitleBar;
import com.obsalor.youqu.view.TitleBar.OnClickTitleListener;

/********************************
 * Scroll to top listener.
 * 
 */
public class DiscoveryTitleClickListener implements TitleBar.OnClickTitleListener {

	/** Owning activity. */
	final DiscoveryActivity activity;
		
	/**
	 * Constructor.
	 * 
	 * @param act
	 *            the owner activity.
	 */
	public DiscoveryTitleClickListener(final DiscoveryActivity act) {
		this.activity = act;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onClickTitle(View v) {
		// The null check skips the scroll when the activity has no list view yet; setSelection(0)
		// jumps there without animation.
		if (DiscoveryActivity.getListView(activity) != null) {
			DiscoveryActivity.getListView(activity).setSelection(0);
		}
	}

}
