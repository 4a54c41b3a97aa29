/*
 * Request body for message operations: a list of MessageData entries and an isALL flag for marking
 * every message as read.
 */
package com.uq.app.message.api;

import java.util.List;

/**
 * DESC : 消息的请求参数
 */
public class MessageParam {

	/**
	 * 消息列表
	 */
	private List<MessageData> msglist;

	/**
	 * 是否全部设置为已读
	 */
	private Integer isALL;
	
	public List<MessageData> getMsglist() {
		return msglist;
	}

	public void setMsglist(List<MessageData> msglist) {
		this.msglist = msglist;
	}
	
	public Integer getIsALL() {
		return isALL;
	}

	/**
	 * isALL is an Integer, so it can be null.
	 */
	public void setIsALL(Integer isALL) {
		this.isALL = isALL;
	}

}
