package com.obsalor.youqu;

import android.view.View;

import com.obsalor.youqu.view.TitleBar;

/********************************
 * Fav button click listener.
 * 
 */
public class BlogDetailFavListener implements TitleBar.OnFavListener {

	/** The reference. */
	final BlogDetailActivity activity;

	/**
	 * Constructor.
	 * 
	 * @param act
	 *            The owner activity.
	 */
	public BlogDetailFavListener(final BlogDetailActivity act) {
		this.activity = act;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onFav(View v) {
		// The activity reacts to the click first. The analytics event is logged afterwards on
		// every click, whatever the outcome.
		BlogDetailActivity.toggleFavorite(activity);
		Flurry.logEvent("Blog Detail Favorite Click");
	}

}
