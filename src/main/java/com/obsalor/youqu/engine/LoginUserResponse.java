/*
 * Handles the response to a normal login: when the request succeeds with error 0 and the response
 * carries user data, that user is stored in the engine config. Nothing else changes, and
 * onResponse does nothing.
 */
package com.obsalor.youqu.engine;

import android.os.Bundle;

import com.obsalor.youqu.engine.HttpCommand.OnResponseListener;
import com.uq.app.user.api.LoginRes;
import com.uq.app.user.api.UserData;

public class LoginUserResponse implements OnResponseListener {
    final UserMgr userMgr;

    public LoginUserResponse(UserMgr userMgr) {
        super();
        this.userMgr = userMgr;
    }

    @Override
    public void afterResponse(int request, int error, Object data, Bundle args) {
        if(error == 0) {
            LoginRes res = (LoginRes)data;
            if(res != null) {
                Config config = YQEngine.singleton().getConfig();
                UserData userData = res.getUserData();
                // A response without a user leaves the previously stored user in place.
                if(userData != null) {
                    config.setUser(userData);
                }
            }
        }
    }

    @Override
    public void onResponse(int request, int error, Object data) {
    }
}
