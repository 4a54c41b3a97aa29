/*
 * Extends CommonRes with a version code, a description and a download url, each stored as given
 * with no checks.
 */
package com.uq.app.system.api;

import com.uq.app.common.dto.CommonRes;

public class APPVersionRes extends CommonRes {

	/**
	 * The code is a boxed Integer, so comparing it with an int while it is null throws
	 * NullPointerException.
	 */
	private Integer versionCode;
	private String description;
	private String downloadUrl;

	public Integer getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(Integer versionCode) {
		this.versionCode = versionCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
}
