/*
 * Integer codes for push messages: channels 6401/6402, notification type 6301, message kinds
 * 6351/6352 and priorities 6501–6503. These ranges do not overlap with MessageCode's, so push
 * codes and message codes cannot be swapped by mistake.
 */
package com.uq.app.message.api;

public class PushMessageCode {

	/**
	 * 推送到通道：小米
	 */
	public final static int PUSHMSG_CHANNEL_XIAOMI = 6401;
	
	/**
	 * 推送到通道：个推
	 */
	public final static int PUSHMSG_CHANNEL_GETUI = 6402;
	
	/**
	 * 通知
	 */
	public final static int PUSHMSG_TYPE_NOTIFICATION = 6301;
	
	/**
	 * 系统通知，系统警告信息。。。
	 */
	public final static int PUSHMSG_MSGTYPE_SYSTEM = 6351;
	
	/**
	 * 文章审核
	 */
	public final static int PUSHMSG_MSGTYPE_BLOG = 6352;
	
	
	/**
	 * 消息的重要程度：系统级别，用在系统警告、系统提示
	 */
	public static final int PUSHMSG_PRIORITY_HIGH = 6501;
	
	/**
	 * 消息级别的中间部分
	 */
	public static final int PUSHMSG_PRIORITY_MIDDLE = 6502;
	
	/**
	 * 消息重要级别的：普通级别
	 */
	public static final int PUSHMSG_PRIORITY_LOW = 6503;
}
