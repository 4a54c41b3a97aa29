/*
 * Pairs one file type code with the content type and file suffix of the file and of its thumbnail.
 * FileConfigRes sends a list of these so clients know which uploads are allowed.
 */
package com.uq.app.file.api;

/**
 * DESC : 文件类型数据
 */
public class FileTypeDTO {

	/**
	 * 文件类型
	 */
	private Integer filetype;

	/**
	 * 文件的 ContentType
	 */
	private String fileContentType;

	/**
	 * 文件后缀
	 */
	private String fileSuffix;

	/**
	 * 缩略图的 ContentType
	 */
	private String thumbnailsContentType;

	/**
	 * 缩略图的文件后缀
	 */
	private String thumbnailsSuffix;

	public Integer getFiletype() {
		return filetype;
	}

	/**
	 * The type code is an Integer, so it can be null until set.
	 */
	public void setFiletype(Integer filetype) {
		this.filetype = filetype;
	}

	public String getFileContentType() {
		return fileContentType;
	}

	public void setFileContentType(String fileContentType) {
		this.fileContentType = fileContentType;
	}

	public String getFileSuffix() {
		return fileSuffix;
	}

	/**
	 * Stored as given, with no check on format or a leading dot.
	 */
	public void setFileSuffix(String fileSuffix) {
		this.fileSuffix = fileSuffix;
	}

	public String getThumbnailsContentType() {
		return thumbnailsContentType;
	}

	public void setThumbnailsContentType(String thumbnailsContentType) {
		this.thumbnailsContentType = thumbnailsContentType;
	}

	public String getThumbnailsSuffix() {
		return thumbnailsSuffix;
	}

	/**
	 * Thumbnail suffix and content type are kept apart from the file's own, so they can differ.
	 */
	public void setThumbnailsSuffix(String thumbnailsSuffix) {
		this.thumbnailsSuffix = thumbnailsSuffix;
	}

}
