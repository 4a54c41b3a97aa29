/*
 * Turns the SDK's authorization callbacks into OnSinaAuthListener results with status codes: 0 for
 * success, 301 for an SDK exception and 302 for cancel. On success the token, expiry and uid from
 * the result bundle are saved into the manager's token object before the listener hears of them.
 */
package com.obsalor.youqu.engine;

import android.content.Context;
import android.os.Bundle;

import com.obsalor.youqu.engine.SnsMgr.OnSinaAuthListener;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class WeiboAuthCallback implements WeiboAuthListener {
    final SnsMgr snsMgr;

    private OnSinaAuthListener authListener;
    private Context context;
    
    
    public WeiboAuthCallback(SnsMgr snsMgr, Context context, OnSinaAuthListener authListener) {
        super();
        this.snsMgr = snsMgr;
        this.authListener = authListener;
        this.context = context;
    }

    @Override
    public void onCancel() {
        if(this.authListener != null) {
            this.authListener.onAuth(302, null, null, null);
        }
    }

    @Override
    public void onComplete(Bundle values) {
        // The values bundle is used without a null check, so the SDK must deliver a non-null
        // bundle.
        String token = values.getString("access_token");
        String expiresIn = values.getString("expires_in");
        String uid = values.getString("uid");
        
        try {
            // A missing or non-numeric expiry makes Long.valueOf throw, which is swallowed, so the
            // old expiry time stays. For example, a null expires_in throws NumberFormatException,
            // yet the token and uid below are still saved.
            SnsMgr.getOauthTokenOf(this.snsMgr).setExpiresTime(Long.valueOf(expiresIn));
        }
        catch(Exception e) {
        }

        SnsMgr.getOauthTokenOf(this.snsMgr).setToken(token);
        SnsMgr.getOauthTokenOf(this.snsMgr).setUid(uid);
        if(this.authListener != null) {
            this.authListener.onAuth(0, token, expiresIn, uid);
        }

        // initWeiboApis() runs after the listener has been told.
        this.snsMgr.initWeiboApis();
    }

    @Override
    public void onWeiboException(WeiboException e) {
        if(this.authListener != null) {
            this.authListener.onAuth(301, null, null, null);
        }
    }
}
