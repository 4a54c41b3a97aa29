/*
 * Title-bar back handler for the discovery blog list screen. Pressing back hands the activity to
 * DiscoveryBlogListActivity.exitScreen, which does the actual leaving.
 */
package com.obsalor.youqu;

import android.view.View;

import com.obsalor.youqu.view.TitleBar.OnBackListener;

public class DiscoveryBlogListBackListener implements OnBackListener {
final DiscoveryBlogListActivity activity;
public DiscoveryBlogListBackListener(final DiscoveryBlogListActivity activity) {
	this.activity = activity;
}
public void onBack(View v) {
	DiscoveryBlogListActivity.exitScreen(activity);
}
}
