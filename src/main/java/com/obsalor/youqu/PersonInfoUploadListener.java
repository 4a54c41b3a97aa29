/*
 * Receives the avatar upload result and passes the return code and file data to a
 * PersonInfoUploadRunnable on the UI thread; the bizcode argument is not passed on.
 */
package com.obsalor.youqu;

import com.obsalor.youqu.engine.UserMgr.FileUploadListener;
import com.uq.app.file.api.FileData;

/**
 * 上传头像listener
 *
 */
public class PersonInfoUploadListener implements FileUploadListener {

	final PersonInfo personInfo;

	public PersonInfoUploadListener(PersonInfo personInfo) {
		this.personInfo = personInfo;
	}

	@Override
	public void onFileUpload(int ret, int bizcode, FileData data) {
		personInfo.runOnUiThread(new PersonInfoUploadRunnable(this, ret, data));
	}
}
