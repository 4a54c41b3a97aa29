/*
 * Integer codes for messages in three groups: type (6220–6222), priority (6200–6202) and read
 * status (6210/6211). Within priority, a lower number means more important, so HIGH is 6200.
 */
package com.uq.app.message.api;

public class MessageCode {

	/**
	 * 消息的类型：系统通知
	 */
	public static final int MSG_TYPE_SYSTEM = 6220;
	
	/***
	 * 消息的类型：评论信息
	 */
	public static final int MSG_TYPE_COMMENT = 6221;
	
	/**
	 * 消息的类型：文章审核
	 */
	public static final int MSG_TYPE_BLOG = 6222;

	/**
	 * 消息的重要程度：系统级别，用在系统警告、系统提示
	 */
	public static final int MSG_PRIORITY_HIGH = 6200;
	
	/**
	 * 消息级别的中间部分
	 */
	public static final int MSG_PRIORITY_MIDDLE = 6201;
	
	/**
	 * 消息重要级别的：普通级别
	 */
	public static final int MSG_PRIORITY_LOW = 6202;

	/**
	 * 已读消息
	 */
	public static final int MSG_STATUS_READ = 6210;
	
	/**
	 * 未读消息
	 */
	public static final int MSG_STATUS_UNREAD = 6211;
	
}
