/*
 * Ignores every callback. It serves user-manager requests whose result needs no handling, and it
 * only keeps a reference to the manager.
 */
package com.obsalor.youqu.engine;

import android.os.Bundle;

import com.obsalor.youqu.engine.HttpCommand.OnResponseListener;

public class UserMgrIdleResponse implements OnResponseListener {
    final UserMgr userMgr;

    public UserMgrIdleResponse(UserMgr userMgr) {
        super();
        this.userMgr = userMgr;
    }

    @Override
    public void afterResponse(int request, int error, Object data, Bundle args) {
    }

    @Override
    public void onResponse(int request, int error, Object data) {
    }
}
