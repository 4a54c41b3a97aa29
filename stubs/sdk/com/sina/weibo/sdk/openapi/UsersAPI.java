// Stand-in for the Sina Weibo SDK, not the SDK: answers from the account the system properties youqu.weibo.uid,
// youqu.weibo.nickname, youqu.weibo.portrait and youqu.weibo.gender name (see SsoHandler).
package com.sina.weibo.sdk.openapi;

import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UsersAPI {
    private final Oauth2AccessToken token;

    public UsersAPI(Oauth2AccessToken token) {
        this.token = token;
    }

    /** onComplete gets the user's JSON (id, screen_name, name, description, geo_enabled, gender, avatar_large,
     *  profile_image_url, location); onWeiboException without a session or for another uid. */
    public void show(String uid, RequestListener listener) {
        boolean known = token.isSessionValid() && uid != null && uid.equals(System.getProperty("youqu.weibo.uid"));
        String nickname = System.getProperty("youqu.weibo.nickname", "");
        String portrait = System.getProperty("youqu.weibo.portrait", "");
        String reply;
        try {
            reply = new JSONObject().put("id", uid).put("screen_name", nickname).put("name", nickname)
                    .put("description", "").put("geo_enabled", false)
                    .put("gender", System.getProperty("youqu.weibo.gender", "n"))
                    .put("avatar_large", portrait).put("profile_image_url", portrait).put("location", "").toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (known) {
                listener.onComplete(reply);
            } else {
                listener.onWeiboException(new WeiboException("no such Weibo user or not signed in: " + uid));
            }
        });
    }
}
