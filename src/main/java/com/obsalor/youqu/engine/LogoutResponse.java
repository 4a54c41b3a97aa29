/*
 * Handles logout. A manual logout clears the token, farm data, file types and user from the config
 * whatever the server answered. Otherwise a successful response replaces the user with the one the
 * server returns. In both cases the manual flag is written into the args bundle for later
 * handlers.
 */
package com.obsalor.youqu.engine;

import android.os.Bundle;

import com.obsalor.youqu.engine.HttpCommand.OnResponseListener;
import com.uq.app.user.api.LogoutRes;

public class LogoutResponse implements OnResponseListener {
    final UserMgr userMgr;

    private final boolean manual;

    public LogoutResponse(UserMgr userMgr, boolean manual) {
        super();
        this.userMgr = userMgr;
        this.manual = manual;
    }

    @Override
    public void afterResponse(int request, int error, Object data, Bundle args) {
        // The manual branch ignores the error code, so local state is cleared even when the
        // request failed.
        if(this.manual) {
            Config config = YQEngine.singleton().getConfig();
            config.setToken(null);
            config.setFarmDataList(null);
            config.setFileTypeList(null);
            config.setUser(null);
        }
        else if(error == 0) {
            LogoutRes res = (LogoutRes)data;
            if(res != null) {
                YQEngine.singleton().getConfig().setUser(res.getUserData());
            }
        }

        args.putBoolean("is_manual", this.manual);
    }

    @Override
    public void onResponse(int request, int error, Object data) {
    }
}
