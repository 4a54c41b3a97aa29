/*
 * Response carrying upload settings: which file types may be uploaded, each a FileTypeDTO, and
 * which farms accept uploads, added to the CommonRes fields.
 */
package com.uq.app.file.api;

import com.uq.app.common.dto.CommonRes;

import java.util.List;

/**
 * 文件的配置类
 * 
 *
 */
public class FileConfigRes extends CommonRes {
	
	/**
	 * 可以上传的文件类型
	 */
	private List<FileTypeDTO> fileContentTypeList; 
	
	/**
	 * 可以上传的农场
	 */
	private List<FarmData> farmList;

	/**
	 * Returns the stored list itself, or null if it was never set.
	 */
	public List<FileTypeDTO> getFileContentTypeList() {
		return fileContentTypeList;
	}

	public void setFileContentTypeList(List<FileTypeDTO> fileContentTypeList) {
		this.fileContentTypeList = fileContentTypeList;
	}

	public List<FarmData> getFarmList() {
		return farmList;
	}

	public void setFarmList(List<FarmData> farmList) {
		this.farmList = farmList;
	}

}
