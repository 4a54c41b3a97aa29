package com.obsalor.youqu;

import android.view.View;

import com.obsalor.youqu.view.TitleBar;
import com.obsalor.youqu.view.TitleBar.OnBackListener;

/********************************************
 * Back button click listener.
 * 
 */
public class DiscoveryBackListener implements TitleBar.OnBackListener {
	/** The associated activity. */
	final DiscoveryActivity activity;
	
	/**
	 * Constructor.
	 * @param act the page where the listener works for.
	 */
	public DiscoveryBackListener(final DiscoveryActivity act) {
		activity = act;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onBack(View v) {
		// The back button closes the page through the activity's closeActivity. The clicked view
		// is not used.
		DiscoveryActivity.closeActivity(activity);
	}

}
