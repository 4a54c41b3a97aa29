package unnamed;

import com.obsalor.youqu.mediapicker.FolderListView;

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
