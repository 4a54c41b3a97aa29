/*
 * Forwards a tap on a folder row to FolderListView.handleItemClick with the row's position; the
 * view and row id are ignored.
 */
package com.obsalor.youqu.mediapicker;

import android.view.View;
import android.widget.AdapterView;

public class FolderItemClickListener implements AdapterView.OnItemClickListener {

	final FolderListView folderListView;

	public FolderItemClickListener(final FolderListView folderListView) {
        this.folderListView = folderListView;
    }

	@Override
	public void onItemClick(AdapterView parent, View view, int index,
			long rowId) {
		FolderListView.handleItemClick(folderListView, index);
	}

}
