/*
 * Message listener that shows the unread count held by MsgMgr in HomeActivity's slide menu.
 */
package com.obsalor.youqu;

import android.os.Message;

import com.obsalor.youqu.engine.YQEngine;
import com.obsalor.youqu.engine.YQMessageLooper.OnMessageListener;

/**
 * Shows the unread message count kept by MsgMgr in the side menu after it is fetched or reset.
 */
public class UnreadCountMessageListener implements OnMessageListener {
	final HomeActivity activity;

	public UnreadCountMessageListener(HomeActivity activity) {
		this.activity = activity;
	}

	public void onMessage(Message message) {
		// The message itself is not read. The count comes from the engine singleton, so it is the
		// value held when the message is delivered.
		HomeActivity.getSlideMenu(activity).setMsgCount(YQEngine.singleton().getMsgMgr().getUnreadMsgCount());
	}
}
