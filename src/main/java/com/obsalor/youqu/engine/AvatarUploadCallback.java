/*
 * Handles the result of an avatar upload started by AvatarUploadTask. On success it renames the
 * uploaded local file to the path built from the server's file info and adds that path to
 * FileCacheMgr. It then always reports the status and any file info to the caller's listener and
 * removes the temporary image; progress events are ignored.
 */
package com.obsalor.youqu.engine;

import com.obsalor.youqu.util.ImageUrlUtil;
import com.uq.app.file.api.FileData;
import com.uq.app.file.api.FileUploadRes;

import java.io.File;

class AvatarUploadCallback implements FileUploaderPost.FileUploadListener{
	
	final AvatarUploadTask task;
	private final UserMgr.FileUploadListener listener;
	private final int requestCode;
	private final String tempPath;

	AvatarUploadCallback(final AvatarUploadTask task, 
			final UserMgr.FileUploadListener listener,
			final int requestCode,
			final String tempPath) {
		this.task = task;
		this.listener = listener;
		this.requestCode = requestCode;
		this.tempPath = tempPath;
	}

	@Override
	public void onProgress(LocalFileData data, long uploaded, long total,
			float percent, long speed) {
	}

	@Override
	public void onFileUploadDone(LocalFileData data, FileUploadRes fileRes) {
		// Reported when fileRes is null; otherwise the server's status replaces it, and fo stays
		// null unless the response carries file info.
		int status = 107;
		FileData fo = null;
		if (fileRes != null) {
			status = fileRes.getStatus();
			fo = fileRes.getFileInfo();
			if (status == 0 
					&& fo != null) {
				// Index 1 of the returned pair is used as the local file path, both for the rename
				// and for the cache entry.
				String[] urlInfo = ImageUrlUtil.getLargeImageUrl(fo);
				if (urlInfo != null) {
					File oldFile = new File(data.getFilePath());
					File targetFile = new File(urlInfo[1]);
					oldFile.renameTo(targetFile);
					FileCacheMgr.Instance().addFile(urlInfo[1]);//添加到缓存
				}	
			}
		}
		if (listener != null) {
			listener.onFileUpload(status, requestCode, fo);
		}
		File tempFile = new File(tempPath);
		if(tempFile.exists()){//删除临时图片
			tempFile.delete();
		}
	}
}
