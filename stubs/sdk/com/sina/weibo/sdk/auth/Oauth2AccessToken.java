// Stand-in for the Sina Weibo SDK, not the SDK: the session the open API stand-ins ask with.
package com.sina.weibo.sdk.auth;

import android.text.TextUtils;

public class Oauth2AccessToken {
    private String token;
    private String uid;

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    /** Sessions do not expire in the stand-in. */
    public void setExpiresTime(long expiresTime) {
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token);
    }
}
