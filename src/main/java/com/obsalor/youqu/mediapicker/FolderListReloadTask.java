/*
 * Runnable wrapper around the static FolderListView.reloadFolders, bound to the view given at
 * construction, so the reload can be deferred.
 */
package com.obsalor.youqu.mediapicker;

/**
 * Calls FolderListView.reloadFolders when run.
 */
public class FolderListReloadTask implements Runnable {

	final FolderListView folderListView;
	
	public FolderListReloadTask(final FolderListView folderListView) {
		this.folderListView = folderListView;
	}

	@Override
	public void run() {
		FolderListView.reloadFolders(folderListView);
	}

}
