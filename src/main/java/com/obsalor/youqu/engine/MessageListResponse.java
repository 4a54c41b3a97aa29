/*
 * Applies a message-list response to the manager's shared in-memory message and user lists and, on
 * refresh, to the local database. A refresh replaces both lists with the response contents, while
 * any other call appends to them. afterResponse updates memory; onResponse rewrites the stored
 * messages and the type-1 users.
 */
package com.obsalor.youqu.engine;

import android.os.Bundle;

import com.obsalor.youqu.engine.HttpCommand.OnResponseListener;
import com.obsalor.youqu.engine.dao.MessageDao;
import com.obsalor.youqu.engine.dao.UserDao;
import com.uq.app.message.api.MessageListRes;

import java.util.ArrayList;

public class MessageListResponse implements OnResponseListener {
    final MsgMgr msgMgr;

    /**
     * When true, the existing data is replaced; when false, new items are appended to it.
     */
    private final boolean refresh;

    public MessageListResponse(MsgMgr msgMgr, boolean refresh) {
        super();
        this.msgMgr = msgMgr;
        this.refresh = refresh;
    }

    @Override
    public void afterResponse(int request, int error, Object data, Bundle args) {
        if(error == 0) {
            MessageListRes res = (MessageListRes)data;
            if(res != null) {
                if(this.refresh) {
                    // The lists are created lazily, so either may still be null at this point.
                    if(MsgMgr.getMessages(this.msgMgr) == null) {
                        MsgMgr.setMessages(this.msgMgr, new ArrayList());
                    }

                    // The list is cleared even when the response has no message list, so a refresh
                    // with a null list leaves it empty.
                    MsgMgr.getMessages(this.msgMgr).clear();
                    if(res.getMsgList() != null) {
                        MsgMgr.getMessages(this.msgMgr).addAll(res.getMsgList());
                    }

                    if(MsgMgr.getUsers(this.msgMgr) == null) {
                        MsgMgr.setUsers(this.msgMgr, new ArrayList());
                    }

                    MsgMgr.getUsers(this.msgMgr).clear();
                    if(res.getUserList() != null) {
                        MsgMgr.getUsers(this.msgMgr).addAll(res.getUserList());
                    }
                }
                else {
                    // Only non-null lists are appended, and a null list leaves existing data
                    // untouched. Nothing filters duplicates, so a page delivered twice shows up
                    // twice.
                    if(res.getMsgList() != null) {
                        if(MsgMgr.getMessages(this.msgMgr) == null) {
                            MsgMgr.setMessages(this.msgMgr, new ArrayList());
                        }

                        MsgMgr.getMessages(this.msgMgr).addAll(res.getMsgList());
                    }

                    if(res.getUserList() != null) {
                        if(MsgMgr.getUsers(this.msgMgr) == null) {
                            MsgMgr.setUsers(this.msgMgr, new ArrayList());
                        }

                        MsgMgr.getUsers(this.msgMgr).addAll(res.getUserList());
                    }
                }
            }
        }

        // Set on every outcome, errors included; 20 is a fixed value, not the number of messages
        // received.
        args.putInt("count", 20);
    }

    @Override
    public void onResponse(int request, int error, Object data) {
        if(error == 0 && this.refresh) {
            MessageListRes res = (MessageListRes)data;
            if(res != null) {
                // Deleting and then inserting leaves the database holding exactly the latest
                // refresh; appended pages are never written.
                MessageDao.Instance().deleteAll();
                MessageDao.Instance().insertMsgs(res.getMsgList());
                // Only type-1 users are replaced, so users stored under other types survive the
                // refresh.
                UserDao.Instance().deleteUsersByType(1);
                UserDao.Instance().insertUsers(1, res.getUserList());
            }
        }
    }
}
