/*
 * Route path constants for listing and removing a user's messages.
 */
package com.uq.app.message.api;

public class IMessage {

	/**
	 * 用户的消息列表
	 */
	public static final String APIUQ_MESSAGE_MSGLIST_GET="/message/list/get";
	
	
	/**
	 * 用户删除消息
	 */
	public static final String APIUQ_MESSAGE_REMOVE = "/message/remove/post";

}
