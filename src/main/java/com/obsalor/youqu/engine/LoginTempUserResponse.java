/*
 * Handles the response to a temporary-user login: on error 0 with a non-null response it clears
 * the stored temp-user data and saves any returned user into the engine config. All the work
 * happens in afterResponse; onResponse does nothing.
 */
package com.obsalor.youqu.engine;

import android.os.Bundle;

import com.obsalor.youqu.engine.HttpCommand.OnResponseListener;
import com.uq.app.user.api.LoginRes;
import com.uq.app.user.api.UserData;

public class LoginTempUserResponse implements OnResponseListener {
    final UserMgr userMgr;

    public LoginTempUserResponse(UserMgr userMgr) {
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
                // Temp data is cleared whenever the response body is non-null, even when the
                // response carries no user data.
                config.setTempUserData(null);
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
