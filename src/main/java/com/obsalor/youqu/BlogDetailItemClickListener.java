/*
 * Opens another blog detail page when a blog row is tapped. It passes the tapped blog's id, this
 * page's last bid and a flag marking the launch as coming from a detail page; other row types do
 * nothing.
 */
package com.obsalor.youqu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obsalor.youqu.view.BlogListItem;

/********************************
 * Item click listener.
 * 
 */
public class BlogDetailItemClickListener implements AdapterView.OnItemClickListener {

	/** The reference. */
	final BlogDetailActivity activity;
	
	/**
	 * Constructor.
	 * 
	 * @param act
	 *            The owner activity.
	 */
	public BlogDetailItemClickListener(final BlogDetailActivity act) {
		this.activity = act;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// Header views shift list positions. With one header, position 1 becomes adapter index 0,
		// and a tap on the header gives -1, which getItem turns into null.
		int index = position - BlogDetailActivity.getListView(activity).getHeaderViewsCount();
		if (BlogDetailActivity.getAdapter(activity) == null
				|| BlogDetailActivity.getAdapter(activity).getItem(index) == null) {
			return;
		}
	    CommonUI.Item item = (CommonUI.Item) BlogDetailActivity.getAdapter(activity).getItem(index);
		// Only type 1 rows are blogs; header, comment and load-more rows are ignored.
		if (item.type == 1) {
			Intent intent = new Intent(activity, BlogDetailActivity.class);
			BlogListItem blogItem = (BlogListItem) item;
			intent.putExtra("blog_id", blogItem.bid);
			intent.putExtra("last_bid", BlogDetailActivity.getLastBid(activity));
			intent.putExtra("from_detail", true);
			activity.startActivity(intent);
		}
	}

}
