package com.uq.app.file.api;

/**
 * 文件的URI
 *
 */
public class IFile {

	/**
	 * 文件上传的URL
	 */
	public static final String APIUQ_FILE_UPLOAD="/file/upload/post";
	
	/**
	 * 获得文件的配置
	 */
	public static final String APIUQ_FILE_CONFIG_GET="/file/config/get";
}
