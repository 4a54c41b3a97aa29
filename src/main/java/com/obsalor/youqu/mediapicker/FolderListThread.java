/*
 * Thread subclass whose run makes one FolderListView.loadFolders call for its view and then ends;
 * the name goes to Thread.
 */
package com.obsalor.youqu.mediapicker;

/**
 * Named thread that runs FolderListView.loadFolders once.
 */
public class FolderListThread extends Thread {

	final FolderListView folderListView;

	public FolderListThread(final FolderListView folderListView, final String name) {
		super(name);
		this.folderListView = folderListView;
	}

	@Override
	public void run() {
		FolderListView.loadFolders(folderListView);
	}

}
