/*
 * Routes taps on discovery rows: types 1 and 2 open the user list with a list type and a title,
 * type 3 opens a blog detail page, and other types do nothing.
 */
package com.obsalor.youqu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obsalor.youqu.CommonUI.Item;
import com.obsalor.youqu.view.BlogListItem;

/********************************
 * Item click listener.
 * 
 */
public class DiscoveryItemClickListener implements AdapterView.OnItemClickListener {

	/** Owning activity. */
	final DiscoveryActivity activity;
	
	/**
	 * Constructor.
	 * 
	 * @param act
	 *            the owner activity.
	 */
	public DiscoveryItemClickListener(final DiscoveryActivity act) {
		this.activity = act;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// With one header, position 1 maps to adapter index 0; a header tap gives -1, which the
		// null check below rejects.
		int index = position - DiscoveryActivity.getListView(activity).getHeaderViewsCount();
		if (DiscoveryActivity.getAdapter(activity) == null
				|| DiscoveryActivity.getAdapter(activity).getItem(index) == null) {
			return;
		}
	    CommonUI.Item item = (CommonUI.Item) DiscoveryActivity.getAdapter(activity).getItem(index);
		if (item.type == 1 || item.type == 2) {
			Intent intent = new Intent(activity, UserListActivity.class);
			// Row type 1 gives list type 2 with the recent actions title; row type 2 gives list
			// type 3 with the today celebrities title.
			intent.putExtra("type", item.type == 1 ? 2 : 3);
			intent.putExtra("title", item.type == 1 ?
					activity.getResources().getString(R.string.recent_actions) : activity.getResources().getString(R.string.today_celebrities));
			activity.startActivity(intent);
			// Each row type logs its own event after the user list starts.
			if (item.type == 1) {
				Flurry.logEvent("Click Discovery History User More");
			} else {
				Flurry.logEvent("Click Discovery Recent User More");
			}
		} else if(item.type == 3) {
			BlogListItem blogItem = (BlogListItem) item;
			Intent intent = new Intent(activity, BlogDetailActivity.class);
			intent.putExtra("blog_id", blogItem.bid);
			intent.putExtra("from_discovery", true);
			// The currently selected topic travels with the blog id so the detail page knows where
			// it came from.
			intent.putExtra("index", DiscoveryActivity.getSelectedTopic(activity));
			// Started for a result, so the detail page's answer returns to the activity under
			// REQUEST_CODE_TO_BLOG_DETAIL.
			activity.startActivityForResult(intent, CommonUI.REQUEST_CODE_TO_BLOG_DETAIL);
		}
	}

}
