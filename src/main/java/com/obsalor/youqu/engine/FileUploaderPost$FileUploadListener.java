package com.obsalor.youqu.engine;

import com.uq.app.file.api.FileUploadRes;

public interface FileUploaderPost$FileUploadListener {
	/**
	 * result is null when the upload was cancelled or failed.
	 */
	public void onFileUploadDone(LocalFileData localFile, FileUploadRes result);
	public void onProgress(LocalFileData localFile, long total, long current, float realScale, long bid);
}
