/*
 * Request paths for the remind service: reading and resetting the unread message count, and
 * reading and setting the notification config.
 */
package com.uq.app.remind.api;

public class IRemind {
	//get未读消息数
	public final static String APIUQ_REMIND_UNREAD_COUNT_GET 
		= "/remind/unread/count/get";
	//post未读消息数重置
	public final static String APIUQ_REMIND_UNREAD_COUNT_RESET 
		= "/remind/unread/count/reset/post";
	//get消息通知设置
	public final static String APIUQ_REMIND_CONFIG_GET 
		= "/remind/config/get";
	//post消息通知设置
	public final static String APIUQ_REMIND_CONFIG_SET 
		= "/remind/config/set";
}
