/*
 * Runnable bound to one FolderListView that calls the static FolderListView.updateFolders on each
 * run, so the update can be deferred.
 */
package com.obsalor.youqu.mediapicker;

/**
 * Calls FolderListView.updateFolders when run.
 */
public class FolderListUpdateTask implements Runnable{

	final FolderListView folderListView;
	
	public FolderListUpdateTask(final FolderListView folderListView) {
		this.folderListView = folderListView;
	}
	
	@Override
	public void run() {
		FolderListView.updateFolders(folderListView);
	}

}
