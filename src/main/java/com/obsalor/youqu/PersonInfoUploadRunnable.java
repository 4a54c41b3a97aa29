/*
 * Finishes an avatar upload on the UI thread. The wait dialog is dismissed on every result. Only
 * when ErrorCode.isOK accepts the code and file data is present does it store the file data,
 * serialized to JSON, as the portrait and then load that avatar for the current user's UID.
 */
package com.obsalor.youqu;

import com.obsalor.youqu.engine.ErrorCode;
import com.obsalor.youqu.engine.YQEngine;
import com.obsalor.youqu.util.GsonUtil;
import com.uq.app.file.api.FileData;

class PersonInfoUploadRunnable implements Runnable {
	final PersonInfoUploadListener listener;
	private final int ret;
	private final FileData fileData;

	PersonInfoUploadRunnable(PersonInfoUploadListener l, int ret,
			FileData fileData) {
		listener = l;
		this.ret = ret;
		this.fileData = fileData;
	}

	@Override
	public void run() {
		listener.personInfo.hideWaitDialog();
		if (ErrorCode.isOK(ret) && fileData != null) {

			PersonInfo.setPortrait(listener.personInfo,
					GsonUtil.createGson().toJson(fileData));
			long uid = YQEngine.singleton().getUserMgr().getUID();

			PersonInfo.loadAvatarOf(listener.personInfo,PersonInfo.getPortrait(listener.personInfo),
					uid);
		}
	}
}
