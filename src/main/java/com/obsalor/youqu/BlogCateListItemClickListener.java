/*
 * Forwards list row clicks from the AdapterView to BlogCateListActivity.onListItemClick with all
 * four arguments unchanged, so the activity handles each row.
 */
package com.obsalor.youqu;

import android.view.View;
import android.widget.AdapterView;

public class BlogCateListItemClickListener implements AdapterView.OnItemClickListener {
	
	final BlogCateListActivity activity;
	public BlogCateListItemClickListener(final BlogCateListActivity activity) {
		this.activity = activity;
	}
	
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		activity.onListItemClick(adapter, view, position, id);
	}
}
