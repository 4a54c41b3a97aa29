/*
 * Captures a FolderListView and one FolderInfo so FolderListView.updateItem can run for that
 * folder whenever this Runnable is executed.
 */
package com.obsalor.youqu.mediapicker;

/**
 * Calls FolderListView.updateItem for one folder when run.
 */
public class FolderItemUpdater implements Runnable {

	final FolderListView folderListView;
	/**
	 * The same instance is passed to updateItem on every run.
	 */
	private final FolderInfo item;
	
	public FolderItemUpdater(final FolderListView folderListView,
			final FolderInfo item) {
		this.folderListView = folderListView;
		this.item = item;
	}

	@Override
	public void run() {
		FolderListView.updateItem(folderListView, item);
	}

}
