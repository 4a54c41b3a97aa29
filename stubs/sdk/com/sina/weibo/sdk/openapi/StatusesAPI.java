// Stand-in for the Sina Weibo SDK, not the SDK: a status goes nowhere; it is logged under the tag "Weibo".
package com.sina.weibo.sdk.openapi;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusesAPI {
    private final Oauth2AccessToken token;

    public StatusesAPI(Oauth2AccessToken token) {
        this.token = token;
    }

    /** Posts a status for the signed-in account: onComplete gets the status JSON (text, user id). */
    public void update(String content, RequestListener listener) {
        boolean signedIn = token.isSessionValid();
        Log.i("Weibo", "update " + content);
        String reply;
        try {
            reply = new JSONObject().put("text", content).put("uid", token.getUid()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (signedIn) {
                listener.onComplete(reply);
            } else {
                listener.onWeiboException(new WeiboException("not signed in to Weibo"));
            }
        });
    }
}
