package com.uq.app.file.api;

/**
 * 文件的类型
 *
 */
public class FileTypeCode {

	/**
	 * 文件类型：jpg
	 */
	public static final int JPG = 4200;
	/**
	 * 文件类型：png
	 */
	public static final int PNG = 4201;
	/**
	 * 文件类型：gif
	 */
	public static final int GIF = 4202;
	/**
	 * 文件类型：txt
	 */
	public static final int TXT = 4203;
	/**
	 * 文件类型：html
	 */
	public static final int HTML = 4204;
	/**
	 * 文件类型：视频
	 */
	public static final int VIDEO = 4205;
	/**
	 * 文件类型：音频
	 */
	public static final int AUDIO = 4206;
	/**
	 * 文件类型：BMP
	 */
	public static final int BMP = 4207;
}
