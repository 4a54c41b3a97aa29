/*
 * Holds one local file's path, type, farm and duration, plus the post id and slot it belongs to.
 */
package com.obsalor.youqu.engine;

/**
 * A local file queued for upload by FileUploaderPost. bid and itemIndex tie it to a post and its place
 * there; null means unset.
 */
public class LocalFileData {

	private String filePath;

	private int fileType;

	private String farm;

	private Long duration;

	/**
	 * Boxed so that null can stand apart from a real id of 0.
	 */
	private Long bid;

	private Integer itemIndex;

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

	public String getFarm() {
		return farm;
	}

	public void setFarm(String farm) {
		this.farm = farm;
	}

	public Long getDuration() {
		return duration;
	}

	public Long getBid() {
		return bid;
	}

	public void setBid(Long bid) {
		this.bid = bid;
	}

	public Integer getItemIndex() {
		return itemIndex;
	}
}
