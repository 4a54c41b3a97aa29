/*
 * Fixed app settings: a server base address, the app name, and query parameter names and values
 * for shared links.
 */
package com.uq.app.common.dto;

public class SysAPPConfig {
	/**
	 * Holds the scheme and host with no trailing slash.
	 */
	public static final String SERVER_IP = "http://203.0.113.10";
	
	public static final String APP_NAME = "youqu.android";
	
	public static final String SHARE_PARAM_BID = "bid";
	public static final String SHARE_PARAM_FROM = "uqfrom";
	public static final String SHARE_PARAM_FROM_QQSPACE = "qqspace";
	public static final String SHARE_PARAM_FROM_QQ = "qq";
	public static final String SHARE_PARAM_FROM_WEIBO = "weibo";
	public static final String SHARE_PARAM_FROM_WEIXIN = "weixin";
}
