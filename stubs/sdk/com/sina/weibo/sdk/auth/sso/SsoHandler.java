// Stand-in for the Sina Weibo SDK, not the SDK: it reaches no Weibo app or server. The Weibo account is the one the
// system properties name: youqu.weibo.uid (without it every sign-in is cancelled), youqu.weibo.nickname,
// youqu.weibo.portrait, youqu.weibo.gender. Answers come on the main thread, after the call returns.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.UUID;

public class SsoHandler {
    public SsoHandler(Activity activity, String appKey) {
    }

    /** Signs in the account named by youqu.weibo.uid: onComplete gets access_token, expires_in (90 days), uid. */
    public void authorize(WeiboAuthListener listener) {
        String uid = System.getProperty("youqu.weibo.uid");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(uid)) {
                listener.onCancel();
                return;
            }
            Bundle values = new Bundle();
            values.putString("access_token", UUID.randomUUID().toString().replace("-", ""));
            values.putString("expires_in", "7776000");
            values.putString("uid", uid);
            listener.onComplete(values);
        });
    }

    /** The stand-in starts no activity, so no result is its own: every result is left to the app. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
