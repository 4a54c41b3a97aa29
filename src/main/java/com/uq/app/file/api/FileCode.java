/*
 * Integer codes for file types (4200–4207, the same values as FileTypeCode) and for upload farms
 * (4300–4304). The two ranges do not overlap, so a value cannot be read as both kinds.
 */
package com.uq.app.file.api;

/**
 * FILE_TYPE_* entries name jpg through BMP; FARM_* entries name default, test, user portrait, back
 * wall and blog image farms.
 */
public class FileCode {
	/**
	 * 文件类型：jpg
	 */
	public static final int FILE_TYPE_JPG = 4200;
	/**
	 * 文件类型：png
	 */
	public static final int FILE_TYPE_PNG = 4201;
	/**
	 * 文件类型：gif
	 */
	public static final int FILE_TYPE_GIF = 4202;
	/**
	 * 文件类型：txt
	 */
	public static final int FILE_TYPE_TXT = 4203;
	/**
	 * 文件类型：html
	 */
	public static final int FILE_TYPE_HTML = 4204;
	/**
	 * 文件类型：视频
	 */
	public static final int FILE_TYPE_VIDEO = 4205;
	/**
	 * 文件类型：音频
	 */
	public static final int FILE_TYPE_AUDIO = 4206;
	/**
	 * 文件类型：BMP
	 */
	public static final int FILE_TYPE_BMP = 4207;
	
	/**
	 * 默认农场
	 */
	public static final int FARM_DEFAULT = 4300;
	/**
	 * 测试农场
	 */
	public static final int FARM_TEST = 4301;
	/**
	 * 用户头像
	 */
	public static final int FARM_USER_PORTRAIT = 4302;
	/**
	 * 用户背景图
	 */
	public static final int FARM_USER_BACKWALL = 4303;
	/**
	 * 博客内容的图片
	 */
	public static final int FARM_BLOG_IMG = 4304;
}
