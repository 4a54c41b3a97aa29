/*
 * Handles the OAuth response. On success it stores the token, the user when one is present and the
 * device's OS release in the config, then calls ImageUrlUtil.getFileConfig(). Whatever the
 * outcome, it sets the user manager's auth result to 0.
 */
package com.obsalor.youqu.engine;

import android.os.Build;
import android.os.Bundle;

import com.obsalor.youqu.engine.HttpCommand.OnResponseListener;
import com.obsalor.youqu.util.ImageUrlUtil;
import com.uq.app.oauth.api.OAuthRes;

public class OAuthResponseHandler implements OnResponseListener {

    final UserMgr userMgr;
    
    public OAuthResponseHandler(UserMgr userMgr) {
        super();
        this.userMgr = userMgr;
    }

    @Override
    public void afterResponse(int request, int error, Object data, Bundle args) {
        if(error == 0) {
            OAuthRes res = (OAuthRes)data;
            if(res != null) {
                String token = res.getToken();
                Config config = YQEngine.singleton().getConfig();
                config.setToken(token);
                if(res.getUserData() != null) {
                    config.setUser(res.getUserData());
                }

                config.setOSReleaseVersion(Build.VERSION.RELEASE);
            }

            // Runs for any successful error code, even when the response body is null.
            ImageUrlUtil.getFileConfig();
        }

        // Sits outside the error check, so a failed request also sets the auth result to 0.
        UserMgr.setAuthResult(this.userMgr, 0);
    }

    @Override
    public void onResponse(int request, int error, Object data) {
    }
}
