/*
 * Title bar tap handler for BlogCateListActivity that reads the activity's mListView field
 * directly.
 */
package com.obsalor.youqu;

import android.view.View;

import com.obsalor.youqu.view.TitleBar.OnClickTitleListener;

public class BlogCateListTitleClickListener implements OnClickTitleListener {
final BlogCateListActivity activity;
public BlogCateListTitleClickListener(final BlogCateListActivity activity) {
	this.activity = activity;
}
/**
 * Tapping the title scrolls the list back to its first row.
 */
public void onClickTitle(View v) {
    // The list may not exist yet, and the check skips it then. setSelection(0) jumps to the first
    // row without animating.
    if (activity.mListView != null) {
    	activity.mListView.setSelection(0);
    }
}
}
