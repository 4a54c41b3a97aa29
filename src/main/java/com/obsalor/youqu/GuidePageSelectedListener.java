/*
 * When the guide pager settles on a page, that page number goes to the guide's indicator along
 * with the active_off and active_on drawables, keeping the indicator in step.
 */
package com.obsalor.youqu;

import com.obsalor.youqu.view.ScrollLayout.OnPageSelectedListener;

public class GuidePageSelectedListener implements OnPageSelectedListener {
final GuideActivity activity;
public GuidePageSelectedListener(final GuideActivity activity) {
	this.activity = activity;
}
public void onPageSelected(int page) {
    GuideActivity.accessIndicator(activity).setCurrentPage(page, R.drawable.active_off, R.drawable.active_on);
}
}
