/*
 * Forwards taps on discovery blog list rows to the activity's own onListItemClick. The adapter,
 * row view, position and id pass through unchanged, so all row handling stays in the activity.
 */
package com.obsalor.youqu;

import android.view.View;
import android.widget.AdapterView;

public class DiscoveryBlogListItemClickListener implements AdapterView.OnItemClickListener {
	
	final DiscoveryBlogListActivity activity;
	public DiscoveryBlogListItemClickListener(final DiscoveryBlogListActivity activity) {
		this.activity = activity;
	}
	
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		activity.onListItemClick(adapter, view, position, id);
	}
}
