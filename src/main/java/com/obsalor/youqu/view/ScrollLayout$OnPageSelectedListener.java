package com.obsalor.youqu.view;

/**
 * Receives the target page index, possibly several times during one snap.
 */
public interface ScrollLayout$OnPageSelectedListener {

	/**
	 * Called with the index of the currently selected page.
	 */
	public void onPageSelected(int position);

}
