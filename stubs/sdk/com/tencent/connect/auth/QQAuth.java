// Stand-in for the Tencent QQ open SDK, not the SDK: holds the session that UserInfo asks with.
package com.tencent.connect.auth;

import android.content.Context;

public class QQAuth {
    private String accessToken;
    private String openId;

    public static QQAuth createInstance(String appId, Context context) {
        return new QQAuth();
    }

    /**
     * expiresIn is ignored here, so a session never expires; the SDK keeps the expiry and no
     * longer treats the session as valid once it has passed.
     */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
    }

    public void setOpenId(Context context, String openId) {
        this.openId = openId;
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null;
    }

    public String getOpenId() {
        return openId;
    }
}
