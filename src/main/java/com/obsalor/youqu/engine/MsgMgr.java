/*
 * Keeps the user's message list, the senders, and the unread message count in memory. getMsgList
 * fills the lists lazily from MessageDao and UserDao. The RPC methods only start requests whose
 * response classes handle the replies.
 */
package com.obsalor.youqu.engine;

import com.obsalor.youqu.engine.dao.MessageDao;
import com.obsalor.youqu.engine.dao.UserDao;
import com.uq.app.common.dto.CommonRes;
import com.uq.app.message.api.MessageData;
import com.uq.app.message.api.MessageListRes;
import com.uq.app.remind.api.RemindRes;
import com.uq.app.user.api.UserData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The user's messages, their senders and the unread count. The lists fall back to the stored
 * copy of the last refresh until a reply fills them.
 */
public class MsgMgr extends BaseMgr {

	/**
	 * Page size sent as pagesize with every list request.
	 */
	public static final int REQUEST_COUNT = 20;

	private ArrayList<MessageData> messages;
	private ArrayList<UserData> users;
	private int unreadMsgCount;

	MsgMgr() {
		super("RPC-MsgMgr");
	}

	/**
	 * Static accessors expose the fields as they are; the lists are shared, not copied.
	 */
	public static ArrayList<MessageData> getMessages(MsgMgr mgr) {
		return mgr.messages;
	}

	public static void setMessages(MsgMgr mgr, ArrayList<MessageData> messages) {
		mgr.messages = messages;
	}

	public static ArrayList<UserData> getUsers(MsgMgr mgr) {
		return mgr.users;
	}

	public static void setUsers(MsgMgr mgr, ArrayList<UserData> users) {
		mgr.users = users;
	}

	public List<MessageData> getMsgList() {
		if (messages == null) {
			// When the store returns null, both lists stay null and the next call queries the
			// store again.
			List<MessageData> stored = MessageDao.Instance().queryMsgs();
			if (stored != null) {
				messages = new ArrayList<MessageData>(stored);
				List<UserData> senders = UserDao.Instance().queryUsers(YQEngine.UserType.TYPE_MSG);
				// Senders get an empty list rather than null whenever messages were found, so the
				// two lists are set together.
				users = senders != null ? new ArrayList<UserData>(senders) : new ArrayList<UserData>();
			}
		}
		return messages;
	}

	/**
	 * startId 0 asks for the newest page; refresh replaces the list instead of appending.
	 */
	public long refreshMsgList(long startId, boolean refresh) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// A startId of zero or below sends no startid parameter.
		if (startId > 0) {
			params.put("startid", startId);
		}
		params.put("pagesize", REQUEST_COUNT);
		MessageListResponse l = new MessageListResponse(this, refresh);
		return mRPCClient.runGet("/message/list/get", params, MessageListRes.class, l, null);
	}

	public int getUnreadCount(int type) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("type", type);
		RemindCountResponse l = new RemindCountResponse(this, type);
		// The int returned is runGet's own result, not the unread count; getUnreadMsgCount reads
		// the value stored through setUnreadMsgCount.
		return mRPCClient.runGet("/remind/unread/count/get", params, RemindRes.class, l, null);
	}

	public int resetUnreadCount(int type) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("type", type);
		UnreadResetResponse l = new UnreadResetResponse(this, type);
		return mRPCClient.runPost("/remind/unread/count/reset/post", params, null, CommonRes.class, l);
	}

	public void setUnreadMsgCount(int count) {
		unreadMsgCount = count;
	}

	public int getUnreadMsgCount() {
		return unreadMsgCount;
	}
}
