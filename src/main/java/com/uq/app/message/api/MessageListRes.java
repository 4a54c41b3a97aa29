/*
 * Extends CommonRes with a list of MessageData and a list of UserData, each stored and returned by
 * reference. The class itself does not match entries of one list to entries of the other.
 */
package com.uq.app.message.api;

import com.uq.app.common.dto.CommonRes;
import com.uq.app.user.api.UserData;
import java.util.List;

public class MessageListRes extends CommonRes {

	private List<MessageData> msgList;
	private List<UserData> userList;

	public List<MessageData> getMsgList() {
		return msgList;
	}

	public void setMsgList(List<MessageData> msgList) {
		this.msgList = msgList;
	}

	public List<UserData> getUserList() {
		return userList;
	}

	public void setUserList(List<UserData> userList) {
		this.userList = userList;
	}
}
