/*
 * Integer codes for remind message types; MsgResultHandler passes REMIND_TYPE_ALL when it resets
 * unread counts.
 */
package com.uq.app.remind.api;

public class RemindCode {
	//所有类型的消息
	public final static int REMIND_TYPE_ALL = 6300;
	//聊天消息
	public final static int REMIND_TYPE_MESSAGE = 6301;
	//内容公告消息
	public final static int REMIND_TYPE_PUSH = 6302;
}
