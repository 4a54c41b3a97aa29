/*
 * Prepares and uploads an avatar. run deletes any stale file at the target path and copies the
 * source photo there through Utils.copyPhoto. On success it starts a new thread that uploads the
 * copy to the avatar farm, and AvatarUploadCallback handles the result and deletes the copy. On
 * failure the listener gets status 106 with no file data, and any partial copy is deleted.
 */
package com.obsalor.youqu.engine;

import com.obsalor.youqu.util.Utils;

import java.io.File;

public class AvatarUploadTask implements Runnable{

	final UserMgr userMgr;
	private final String sourcePath;
	private final String targetPath;
	private final UserMgr.FileUploadListener listener;
	private final int requestCode;
	
	public AvatarUploadTask(final UserMgr userMgr, final String targetPath, final String sourcePath, 
			final UserMgr.FileUploadListener listener, final int requestCode) {
		this.userMgr = userMgr;
		this.targetPath = targetPath;
		this.sourcePath = sourcePath;
		this.listener = listener;
		this.requestCode = requestCode;
	}
	
	@Override
	public void run() {

		File TargetFile = new File(targetPath);
		if (TargetFile.exists()) {
			TargetFile.delete();
		}

		boolean ok = false;
		try {
			// Stays false if copyPhoto throws OutOfMemoryException, so that case takes the failure
			// branch.
			ok = Utils.copyPhoto(sourcePath, targetPath, 640, 640, 85);
		} catch (OutOfMemoryException e) {
			e.printStackTrace();
		}
		if (!ok) {
			if (listener != null) {
				listener.onFileUpload(106, requestCode, null);
			}
			if (TargetFile.exists()) {
				TargetFile.delete();
			}
		} else {
			LocalFileData localData = new LocalFileData();
			String ext = Utils.getFileType(sourcePath);
			// The config maps the source file's extension to a file type; the copy at targetPath
			// is what gets uploaded.
			int type = YQEngine.singleton().getConfig().getFileTypeByExt(ext);
			localData.setFileType(type);
			localData.setFilePath(targetPath);
			localData.setFarm("avatar");
			Runnable runnable = new FileUploaderPost.FileUploadRunnable(localData, 
					new AvatarUploadCallback(this, listener, requestCode, targetPath),//上传回调接口
					0L, 0L, -1);
			Thread up_thread = new Thread(runnable);
			up_thread.start();
		}
	
	}
}
