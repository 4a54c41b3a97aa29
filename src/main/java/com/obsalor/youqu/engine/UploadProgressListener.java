/*
 * Forwards upload progress from FileBodyEx to the FileUploadRunnable's listener. Along with the
 * byte counts it passes the runnable's local file, the value from getFileScale and the runnable's
 * id. Nothing happens when no listener is set.
 */
package com.obsalor.youqu.engine;

import com.obsalor.youqu.engine.FileBodyEx.ProgressListener;
import com.obsalor.youqu.engine.FileUploaderPost.FileUploadRunnable;

public class UploadProgressListener implements ProgressListener {
    final FileUploadRunnable runnable;
    
    public UploadProgressListener(FileUploadRunnable fileuploadrunnable) {
        runnable = fileuploadrunnable;
    }

    @Override
    public void onProgress(long loadedBytes, long totalBytes) {
    	if (runnable.mListener != null) {
            runnable.mListener.onProgress(runnable.mLocalFile, loadedBytes, totalBytes, 
            		FileUploadRunnable.getFileScale(runnable), runnable.mId);
		}
    }
}
