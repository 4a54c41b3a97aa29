/*
 * Carries a fixed enabled flag to a FolderListView, so a thread other than the UI thread can post
 * the change through the view's handler.
 */
package com.obsalor.youqu.mediapicker;

/**
 * Passes the stored enabled flag to FolderListView.updateEnabled when run.
 */
public class FolderListEnabledTask implements Runnable {

	final FolderListView folderListView;
	private final boolean enabled;
	
	public FolderListEnabledTask(final FolderListView folderListView, final boolean enabled) {
		this.folderListView = folderListView;
		this.enabled = enabled;
	}

	@Override
	public void run() {
		FolderListView.updateEnabled(folderListView, enabled);
	}

}
