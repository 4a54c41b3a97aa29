/*
 * Resets the unread count through MsgMgr on success without reading the reply, so even null data
 * triggers the reset.
 */
package com.obsalor.youqu.engine;

import android.os.Bundle;

import com.obsalor.youqu.engine.HttpCommand.OnResponseListener;

/**
 * A successful reply for cmd 6300 or 6301 sets the unread count to 0. Failures leave it unchanged.
 */
public class UnreadResetResponse implements OnResponseListener {
    final MsgMgr msgMgr;

    private final int cmd;

    public UnreadResetResponse(MsgMgr msgMgr, int cmd) {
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
            // Both branches act alike: cmd 6300 with error 0 sets the count to 0, while cmd 6302
            // or error 1 changes nothing.
            if(6300 == this.cmd) {
                this.msgMgr.setUnreadMsgCount(0);
            }
            else if(6301 == this.cmd) {
                this.msgMgr.setUnreadMsgCount(0);
            }
        }
    }
}
