/*
 * Parses a user-info JSON response into an SNSUserInfo and reports it to the listener with status
 * 0. When parsing fails or the SDK raises an exception, it reports 301 with null instead. Without
 * a listener the response is not parsed at all.
 */
package com.obsalor.youqu.engine;

import android.text.TextUtils;

import com.obsalor.youqu.engine.SnsMgr.OnSinaGetUserInfoListener;
import com.obsalor.youqu.engine.SnsMgr.SNSUserInfo;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiboUserInfoListener implements RequestListener {
    final SnsMgr snsMgr;

    private final OnSinaGetUserInfoListener userInfoListener;

    public WeiboUserInfoListener(SnsMgr snsMgr, OnSinaGetUserInfoListener userInfoListener) {
        super();
        this.snsMgr = snsMgr;
        this.userInfoListener = userInfoListener;
    }

    @Override
    public void onComplete(String response) {
        if(this.userInfoListener == null) {
            return;
        }

        // Every field is read with a strict getter, so one missing key such as "location" fails
        // the whole parse and yields 301 rather than a partial record.
        try {
            JSONObject json = new JSONObject(response);
            SNSUserInfo info = new SNSUserInfo();
            info.uid = json.getString("id");
            info.screen_name = json.getString("screen_name");
            info.name = json.getString("name");
            info.desc = json.getString("description");
            info.geoEnabled = json.getBoolean("geo_enabled");
            info.gender = json.getString("gender");
            String largeAvatar = json.getString("avatar_large");
            // An empty large-avatar string falls back to profile_image_url; a missing avatar_large
            // key still throws before this point.
            info.avatar = TextUtils.isEmpty(largeAvatar) ? json.getString("profile_image_url") : largeAvatar;
            info.location = json.getString("location");
            if(this.userInfoListener != null) {
                this.userInfoListener.onGetUserInfo(0, info);
            }
        }
        catch(JSONException e) {
            e.printStackTrace();
            if(this.userInfoListener != null) {
                this.userInfoListener.onGetUserInfo(301, null);
            }
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        if(this.userInfoListener != null) {
            this.userInfoListener.onGetUserInfo(301, null);
        }
    }
}
