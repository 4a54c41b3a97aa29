/*
 * Request body for a blog import: one list of BlogImportData entries.
 */
package com.uq.app.imports.api;

import java.util.List;

public class BlogImportParam {
	
	/**
	 * 导入的数据
	 */
	private List<BlogImportData> importDataList;

	public List<BlogImportData> getImportDataList() {
		return importDataList;
	}

	public void setImportDataList(List<BlogImportData> importDataList) {
		this.importDataList = importDataList;
	}
}
