/*
 * Reads the unread-message count from a remind response and stores it in the message manager. The
 * command code given at construction picks the branch: 6300 and 6301 set the same count, and any
 * other code leaves it unchanged. afterResponse does nothing.
 */
package com.obsalor.youqu.engine;

import android.os.Bundle;

import com.obsalor.youqu.engine.HttpCommand.OnResponseListener;
import com.uq.app.remind.api.RemindRes;

public class RemindCountResponse implements OnResponseListener {
    final MsgMgr msgMgr;

    private final int cmd;

    public RemindCountResponse(MsgMgr msgMgr, int cmd) {
        super();
        this.msgMgr = msgMgr;
        this.cmd = cmd;
    }

    @Override
    public void afterResponse(int request, int error, Object data, Bundle args) {
    }

    @Override
    public void onResponse(int request, int error, Object data) {
        if(error == 0) {
            RemindRes res = (RemindRes)data;
            if(res != null) {
                if(6300 == this.cmd) {
                    // A null count is skipped, so the previous unread count is kept.
                    if(res.getMsgCount() != null) {
                        this.msgMgr.setUnreadMsgCount(res.getMsgCount());
                    }
                }
                else if(6301 == this.cmd && res.getMsgCount() != null) {
                    this.msgMgr.setUnreadMsgCount(res.getMsgCount());
                }
            }
        }
    }
}
