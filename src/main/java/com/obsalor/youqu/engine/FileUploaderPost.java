package com.obsalor.youqu.engine;

import android.content.Context;

import java.util.ArrayList;

/**
 * Each upload runs on its own thread. A new upload is refused while two tracked runnables are
 * still running.
 */
public class FileUploaderPost {
	ArrayList<FileUploaderPost$FileUploadRunnable> runnables = new ArrayList<FileUploaderPost$FileUploadRunnable>();
	
	/**
	 * At the first finished entry, it is removed and the method returns not-full right away,
	 * without counting the rest.
	 */
	public boolean isTaskFull() {
		synchronized (runnables) {
			int count = 0;
			for (FileUploaderPost$FileUploadRunnable i : runnables) {
				if(!i.isRunning())
				{
					runnables.remove(i);
					return false;
				}
				count++;
			}
			return count >= 2;
		}
	}
	
	public boolean addFile(Context context, LocalFileData localFile, FileUploaderPost$FileUploadListener listener, float fileScale, long bid, long topicId, int itemIndex) {
		if (isTaskFull()) {
			return false;
		}
		FileUploaderPost$FileUploadRunnable run = new FileUploaderPost$FileUploadRunnable(localFile, listener, bid, topicId, itemIndex);
		run.setFileScale(fileScale);
		synchronized (runnables) {
			runnables.add(run);
		}
		// A plain thread per upload; the list only tracks the runnables.
		new Thread(run).start();
		return true;
	}
	
	public void removeFile(LocalFileData localFile) {
		long bid = 0;
		int index = -1;
		if (localFile.getBid() != null) {
			bid = localFile.getBid();
		}
		if (localFile.getItemIndex() != null) {
			index = localFile.getItemIndex();
		}
		
		// bid 0 and index -1 are the defaults for null fields, and either one makes this a no-op.
		if(bid != 0 && index >= 0){
			synchronized (runnables) {
				for (FileUploaderPost$FileUploadRunnable i : runnables) {
					if (i.getLocalFileData().getBid() == bid &&
							i.getLocalFileData().getItemIndex() == index) {
						i.mListener = null;
					}
					i.getLocalFileData().setBid(0L);
					i.cancel();
				}
			}			
		}
	}
	
	/**
	 * Drops each runnable's cached HTTP client, so the next request builds a new one.
	 */
	public void switchNetworkType() {
		synchronized (runnables) {
			for (FileUploaderPost$FileUploadRunnable i : runnables) {
				i.switchNetworkType();
			}
		}
	}
}
