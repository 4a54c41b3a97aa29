/*
 * Tapping the title bar of the discovery blog list scrolls its ListView back to the first row.
 * Nothing happens while the list view is still null.
 */
package com.obsalor.youqu;

import android.view.View;

import com.obsalor.youqu.view.TitleBar.OnClickTitleListener;

public class DiscoveryBlogListTitleClickListener implements OnClickTitleListener {
final DiscoveryBlogListActivity activity;
public DiscoveryBlogListTitleClickListener(final DiscoveryBlogListActivity activity) {
	this.activity = activity;
}
public void onClickTitle(View v) {
    if (activity.mListView != null) {
    	activity.mListView.setSelection(0);
    }
}
}
