/*
 * Forwards home list row taps to HomeActivity.onListItemClick with the same adapter, view,
 * position and id, keeping row handling in the activity.
 */
package com.obsalor.youqu;

import android.view.View;
import android.widget.AdapterView;

public class HomeItemClickListener implements AdapterView.OnItemClickListener {
	
	final HomeActivity activity;
	public HomeItemClickListener(final HomeActivity activity) {
		this.activity = activity;
	}
	
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		activity.onListItemClick(adapter, view, position, id);
	}
}
