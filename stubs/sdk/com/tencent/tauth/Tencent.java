// Stand-in for the Tencent QQ open SDK, not the SDK: it reaches no QQ app or server. The QQ account is the one the
// system properties name: youqu.qq.openid (without it every login and share is cancelled), youqu.qq.nickname,
// youqu.qq.portrait, youqu.qq.gender. Answers come on the main thread, after the call returns, as the SDK's do.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class Tencent {
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Signs in the account named by youqu.qq.openid: onComplete gets ret, openid, access_token, expires_in (90 days). */
    public int login(Activity activity, String scope, IUiListener listener) {
        String account = System.getProperty("youqu.qq.openid");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(account)) {
                listener.onCancel();
                return;
            }
            listener.onComplete(new JSONObject(Map.of("ret", 0, "openid", account,
                    "access_token", UUID.randomUUID().toString().replace("-", ""), "expires_in", "7776000")));
        });
        return 0;
    }

    /** The stand-in keeps no session: logins and shares ask the system properties. */
    public void setAccessToken(String accessToken, String expiresIn) {
    }

    public void setOpenId(String openId) {
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share("shareToQQ", params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share("shareToQzone", params, listener);
    }

    /** The share goes nowhere: it is logged under the tag "Tencent" and answered with ret 0 (cancelled without an account). */
    private void share(String kind, Bundle params, IUiListener listener) {
        String account = System.getProperty("youqu.qq.openid");
        Log.i("Tencent", kind + " " + params);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(account)) {
                listener.onCancel();
                return;
            }
            listener.onComplete(new JSONObject(Map.of("ret", 0)));
        });
    }

    /** The stand-in starts no activity, so no result is its own: every result is left to the app. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
