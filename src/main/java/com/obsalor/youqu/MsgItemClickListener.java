/*
 * Opens the link of a tapped message row: it maps the list position to an adapter item, accepts
 * only type 1 items with a non-empty url, parses that url with YQUrl and starts its intent from
 * the MsgActivity.
 */
package com.obsalor.youqu;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.obsalor.youqu.CommonUI.Item;
import com.obsalor.youqu.util.YQUrl;
import com.obsalor.youqu.view.MsgListItem;

public class MsgItemClickListener implements AdapterView.OnItemClickListener {

	final MsgActivity activity;

	public MsgItemClickListener(MsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (MsgActivity.getAdapter(this.activity) == null) {
			return;
		}

		// Header views take the first list positions, so subtracting their count gives the adapter
		// index; with one header, tapped position 3 becomes item 2.
		position = position
				- MsgActivity.getListView(this.activity).getHeaderViewsCount();
		if (MsgActivity.getAdapter(this.activity).getItem(position) == null) {
			return;
		}

		Item item = (Item) MsgActivity.getAdapter(this.activity).getItem(position);
		if (item.type != 1) {
			return;
		}

		MsgListItem msgItem = (MsgListItem) item;
		if (TextUtils.isEmpty(msgItem.url)) {
			return;
		}

		YQUrl url = YQUrl.parser(msgItem.url);
		if (url == null) {
			return;
		}

		url.startIntent(this.activity);
	}
}
