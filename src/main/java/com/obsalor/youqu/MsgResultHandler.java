/*
 * Handles the reply to a message-list request: it first resets the activity's state, then on
 * success clears the unread count locally and on the server. If the reply answers the current
 * refresh request, its messages are appended; otherwise the list is rebuilt. Failures show an
 * error from the code in arg1.
 */
package com.obsalor.youqu;

import android.os.Bundle;
import android.os.Message;

import com.obsalor.youqu.engine.MsgMgr;
import com.obsalor.youqu.engine.YQEngine;
import com.obsalor.youqu.engine.YQMessageLooper.OnMessageListener;
import com.uq.app.message.api.MessageData;
import com.uq.app.message.api.MessageListRes;
import com.uq.app.remind.api.RemindCode;

import java.util.List;

/**
 * 消息处理
 *
 */
public class MsgResultHandler implements OnMessageListener {

	final MsgActivity activity;

	public MsgResultHandler(MsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMessage(Message msg) {
		Bundle data = msg.getData();
		int requestId = data.getInt("requestId", 0);

		// This runs before any branch, so every reply, failed or stale, applies the same state
		// reset.
		MsgActivity.applyState(activity, 0, false, false);

		boolean hasMore = false;
		boolean hasResult = false;
		List<MessageData> msgList = null;
		if (MsgActivity.isMessageOK(msg)) {
			MessageListRes res = (MessageListRes)msg.obj;
			if (res != null) {
				msgList = res.getMsgList();
				// Only a reply whose requestId matches a nonzero refresh task id is taken; a reply
				// to an earlier request falls through to rebuildListOf.
				if (MsgActivity.getRefreshTaskId(activity) != 0
						 && MsgActivity.getRefreshTaskId(activity) == requestId){
					int count = data.getInt("count", 0);
					hasResult = true;
					if (msgList != null) {
						// A full page means more may follow: with count 20, a reply of 20 messages
						// gives hasMore true and a reply of 12 gives false.
						hasMore = msgList.size() >= count;
					}
				}
			}
			//清除未读消息数
			MsgMgr msgMgr = YQEngine.singleton().getMsgMgr();
			/* 通知服务器未读数重置 */
			msgMgr.setUnreadMsgCount(0);
			msgMgr.resetUnreadCount(RemindCode.REMIND_TYPE_ALL);
		}else{
			CommonUI.showError(activity, msg.arg1);
		}

		if (hasResult){
			MsgActivity.appendMessagesOf(activity, msgList, hasMore);
		}else{
			MsgActivity.rebuildListOf(activity);
		}
	}
}
