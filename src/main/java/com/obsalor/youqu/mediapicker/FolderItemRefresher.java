/*
 * Binds a FolderListView and one FolderInfo so the static FolderListView.updateItem call for that
 * folder can be deferred.
 */
package com.obsalor.youqu.mediapicker;

/**
 * Makes the same FolderListView.updateItem call as FolderItemUpdater.
 */
public class FolderItemRefresher implements Runnable {

	final FolderListView folderListView;
	private final FolderInfo item;
	
	public FolderItemRefresher(final FolderListView folderListView,
			final FolderInfo item) {
		this.folderListView = folderListView;
		this.item = item;
	}

	@Override
	public void run() {
		// Each run repeats the same call with the same two arguments.
		FolderListView.updateItem(folderListView, item);
	}

}
