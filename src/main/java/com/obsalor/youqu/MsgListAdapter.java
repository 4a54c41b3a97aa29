/*
 * Feeds the message list from the item list held by MsgActivity, fetched through its static
 * accessor on each call instead of being stored here, so the rows follow whatever list the
 * activity currently holds. Rows come in two kinds: type 1 items are drawn by a MsgListItemView
 * filled through setInfo, and every other type gets an inflated load-more row whose progress bar
 * follows MsgActivity.isLoadingMore.
 */
package com.obsalor.youqu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obsalor.youqu.CommonUI.Item;
import com.obsalor.youqu.CommonUI.MoreItemHolder;
import com.obsalor.youqu.view.MsgListItem;
import com.obsalor.youqu.view.MsgListItemView;

/**
 * 消息列表适配器
 *
 */
public class MsgListAdapter extends BaseAdapter {

	final MsgActivity activity;

	private Context context;

	/**
	 * The activity supplies the items and the loading flag; the context is used to create and
	 * inflate row views.
	 */
	public MsgListAdapter(MsgActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A missing list counts as empty, so the list shows no rows.
		return (MsgActivity.getItems(activity) == null) ? 0 
				: MsgActivity.getItems(activity).size();
	}

	@Override
	public Object getItem(int position) {

		// A missing list or an out-of-range position gives null, and getView then returns a null
		// row for it.
		if ((MsgActivity.getItems(activity) == null)
				|| (position < 0 || position >= MsgActivity.getItems(activity).size())) {
			return null;
		}else{
			return MsgActivity.getItems(activity).get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so item ids carry no meaning for this list.
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		Item item = (Item) getItem(position);
		return item.type;
	}

	@Override
	public int getViewTypeCount() {
		// Two kinds, matching the two branches in getView: type 1 is a message row, and anything
		// else is the load-more row.
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View rowView = null;
		Item item = (Item) getItem(position);
		if (item != null) {
			
			// The ListView hands back only views of the type reported by getItemViewType, so a
			// reused view matches the cast and tag used below.
			if (convertView == null){
				if (item.type == 1) {
					rowView = new MsgListItemView(context);
				} else {
					rowView = LayoutInflater.from(context).inflate(
							R.layout.common_more_item,
							parent, false);
					MoreItemHolder holder = new MoreItemHolder();
					holder.progressBar = rowView
							.findViewById(R.id.progress_load_more);
					// Storing the holder as the tag lets a reused load-more row reach its progress
					// bar without another lookup.
					rowView.setTag(holder);
				}
			} else{
				rowView = convertView;
			}

			if (item.type == 1) {
				MsgListItem mitem = (MsgListItem) item;
				try {
					MsgListItemView view = (MsgListItemView) rowView;
					view.setInfo(mitem);
				} catch (Exception e) {
				}
			} else {
				MoreItemHolder holder = (MoreItemHolder) rowView.getTag();
				if (holder != null) {
					// Visibility is set again on every bind, because a reused row keeps whatever
					// state it last had.
					if (MsgActivity.isLoadingMore(activity)) {
						holder.progressBar.setVisibility(View.VISIBLE);
					} else {
						holder.progressBar.setVisibility(View.GONE);
					}
				}
			}
		}
		return rowView;
	}

}
