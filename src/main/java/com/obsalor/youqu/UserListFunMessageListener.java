/*
 * Handles a page of users from the server for the user list. It appends the page on success, or
 * reloads the list on failure or on a stale reply.
 */
package com.obsalor.youqu;

import android.os.Bundle;
import android.os.Message;

import com.obsalor.youqu.engine.YQMessageLooper.OnMessageListener;
import com.uq.app.discovery.api.FunUserListRes;
import com.uq.app.user.api.UserData;

import java.util.List;

public class UserListFunMessageListener implements OnMessageListener {
    
    final UserListActivity activity;
    
    public UserListFunMessageListener(UserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(Message msg) {
        List<UserData> usersList = null;
        boolean hasMore = false;
        Bundle data = msg.getData();
        int requestId = data.getInt("requestId", 0);
        // The loading state is cleared first, so it is reset whatever the outcome.
        UserListActivity.setLoadState(activity, 0, false, false);
        
        boolean ok = true;
        if (UserListActivity.isMessageOK(msg)) {
            FunUserListRes res = (FunUserListRes)msg.obj;
            if (res != null)
                usersList = res.getFunUserList();
            
            // The list keeps the id of its current request. A stored id of 0, or one that does not
            // match the reply, marks the reply as stale, and it is not appended.
            if (UserListActivity.getRequestId(activity) == 0L || UserListActivity.getRequestId(activity) != requestId) {
                ok = false;
            } else {
                int count = data.getInt("count", 0);
                // A full page means there may be more. With count 20, a 20-item reply sets hasMore
                // and a 15-item reply does not. A missing count is 0, so any non-null list sets
                // hasMore.
                if (usersList != null)
                    hasMore = usersList.size() >= count;
            }
        } else {
            CommonUI.showError(activity, msg.arg1);
            ok = false;
        }
        
        // Both failure and stale replies lead to reloadUsers instead of appending.
        if (ok) {
            UserListActivity.appendUsers(activity, usersList, hasMore);
        } else {
            UserListActivity.reloadUsers(activity);
        }
    }

}
