/*
 * Record of one uploaded file: its ID, type code, farm, uploader, content or path (a FileInfo),
 * status, upload time, secret and name. FileUploadRes returns it after an upload. Every field is a
 * wrapper type, so any field can be null until set.
 */
package com.uq.app.file.api;

public class FileData {

	/**
	 * 文件ID
	 */
	private Long fileid;

	/**
	 * 文件所属类型，图片，音频，视频。。。
	 */
	private Integer fileType;

	/**
	 * 文件所在的农场
	 */
	private Integer farmid;

	/**
	 * 上传人
	 */
	private Long userid;

	/**
	 * 文件内容，或文件的路径
	 */
	private FileInfo fileInfo;

	/**
	 * 文件的状态
	 */
	private Short status;

	/**
	 * 上传时间
	 */
	private Long uploadTime;

	/**
	 * 文件的密码
	 */
	private String secret;

	/**
	 * 文件的名字
	 */
	private String fileName;

	public Long getFileid() {
		return fileid;
	}

	public void setFileid(Long fileid) {
		this.fileid = fileid;
	}

	public Integer getFileType() {
		return fileType;
	}

	public void setFileType(Integer fileType) {
		this.fileType = fileType;
	}

	public Integer getFarmid() {
		return farmid;
	}

	public void setFarmid(Integer farmid) {
		this.farmid = farmid;
	}

	public Long getUserid() {
		return userid;
	}

	public void setUserid(Long userid) {
		this.userid = userid;
	}

	/**
	 * Holds a FileInfo, unlike FileUploadRes, whose field of the same name holds a whole FileData.
	 */
	public FileInfo getFileInfo() {
		return fileInfo;
	}

	public void setFileInfo(FileInfo fileInfo) {
		this.fileInfo = fileInfo;
	}

	public Short getStatus() {
		return status;
	}

	/**
	 * Status is a Short, narrower than the Integer codes used for type and farm.
	 */
	public void setStatus(Short status) {
		this.status = status;
	}

	public Long getUploadTime() {
		return uploadTime;
	}

	public void setUploadTime(Long uploadTime) {
		this.uploadTime = uploadTime;
	}

	public String getSecret() {
		return secret;
	}

	/**
	 * The secret is stored and returned as given, with no encoding step here.
	 */
	public void setSecret(String secret) {
		this.secret = secret;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

}
