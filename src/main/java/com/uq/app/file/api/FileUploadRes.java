/*
 * Upload response: the CommonRes fields plus the stored FileData.
 */
package com.uq.app.file.api;

import com.uq.app.common.dto.CommonRes;

public class FileUploadRes extends CommonRes {

	private FileData fileInfo;

	public FileData getFileInfo() {
		return fileInfo;
	}

	public void setFileInfo(FileData fileInfo) {
		this.fileInfo = fileInfo;
	}

}
