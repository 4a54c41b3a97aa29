/*
 * Route path constants for push messages: single and batch send, callbacks from Xiaomi and Getui,
 * and a debug-only send.
 */
package com.uq.app.message.api;

/**
 * The two "on" paths accept callback data posted by the push services.
 */
public class IPushMessage {
	
	/**
	 * 推送消息
	 */
	public final static String APIUQ_PUSHMESSAGE_SEND="/pushmessage/send";
	
	/**
	 * 批量推送消息
	 */
	public final static String APIUQ_PUSHMESSAGE_SENDALL="/pushmessage/sendall";
	
	/**
	 * 接收小米推送回传数据
	 */
	public final static String APIUQ_PUSHMESSAGE_ON_XIAOMI="/pushmessage/on/xiaomi/post";
	
	/**
	 * 接收个推推送回传数据
	 */
	public final static String APIUQ_PUSHMESSAGE_ON_GETUI="/pushmessage/on/getui/post";
	
	/**
	 * 仅仅对DEBUG模式
	 */
	public final static String APIUQ_PUSHMESSAGE_SEND_DEBUG="/pushmessage/send/debug";
}
