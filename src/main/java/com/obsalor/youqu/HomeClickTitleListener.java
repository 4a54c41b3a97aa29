/*
 * Tapping the home title bar jumps the home ListView to its first row. It does nothing while the
 * list view is null.
 */
package com.obsalor.youqu;

import android.view.View;

import com.obsalor.youqu.view.TitleBar.OnClickTitleListener;

public class HomeClickTitleListener implements OnClickTitleListener {
final HomeActivity activity;
public HomeClickTitleListener(final HomeActivity activity) {
	this.activity = activity;
}
public void onClickTitle(View v) {
    if (activity.mListView != null) {
    	activity.mListView.setSelection(0);
    }
}
}
