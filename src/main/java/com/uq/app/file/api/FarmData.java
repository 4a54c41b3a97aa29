/*
 * Carries a Long id, a type string, a url and a list of CacheSizeData entries through plain
 * getters and setters, with no checks or defaults.
 */
package com.uq.app.file.api;

import java.util.List;

public class FarmData {

	private Long id;
	private String type;
	private String url;
	private List<CacheSizeData> cacheSizeList;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public List<CacheSizeData> getCacheSizeList() {
		return cacheSizeList;
	}

	/**
	 * The list is stored by reference, so later changes by the caller show through
	 * getCacheSizeList.
	 */
	public void setCacheSizeList(List<CacheSizeData> cacheSizeList) {
		this.cacheSizeList = cacheSizeList;
	}
}
