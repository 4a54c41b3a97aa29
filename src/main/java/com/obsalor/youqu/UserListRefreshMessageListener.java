/*
 * Handles a refreshed page of users for the user list. It appends the page on success, or reloads
 * the list on failure or on a stale reply.
 */
package com.obsalor.youqu;

import android.os.Bundle;
import android.os.Message;

import com.obsalor.youqu.engine.YQMessageLooper.OnMessageListener;
import com.uq.app.discovery.api.FunUserListRes;
import com.uq.app.user.api.UserData;

import java.util.List;

public class UserListRefreshMessageListener implements OnMessageListener {
    
    final UserListActivity activity;
    
    public UserListRefreshMessageListener(UserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(Message msg) {
        List<UserData> usersList = null;
        boolean hasMore = false;
        Bundle data = msg.getData();
        int requestId = data.getInt("requestId", 0);
        // The loading state is cleared before the reply is checked, so failures reset it too.
        UserListActivity.setLoadState(activity, 0, false, false);
        
        boolean ok = true;
        if (UserListActivity.isMessageOK(msg)) {
            FunUserListRes res = (FunUserListRes)msg.obj;
            if (res != null)
                usersList = res.getFunUserList();
            
            // A stored id of 0, or one that differs from the reply's requestId, means the reply is
            // not for the current request, and it is not appended.
            if (UserListActivity.getRequestId(activity) == 0L || UserListActivity.getRequestId(activity) != requestId) {
                ok = false;
            } else {
                // hasMore is set when the page has at least count users. For example, 20 of 20
                // sets it and 12 of 20 does not. A missing count is 0, so any non-null list sets
                // it.
                int count = data.getInt("count", 0);
                if (usersList != null)
                    hasMore = usersList.size() >= count;
            }
        } else {
            CommonUI.showError(activity, msg.arg1);
            ok = false;
        }

        // Failures and stale replies reload the list instead of appending.
        if (ok) {
            UserListActivity.appendUsers(activity, usersList, hasMore);
        } else {
            UserListActivity.reloadUsers(activity);
        }
    }

}
