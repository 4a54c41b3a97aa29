// Stand-in for the Tencent QQ open SDK, not the SDK: answers from the account the system properties youqu.qq.openid,
// youqu.qq.nickname, youqu.qq.portrait and youqu.qq.gender name (see com.tencent.tauth.Tencent).
package com.tencent.connect;

import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.Map;

import org.json.JSONObject;

public class UserInfo {
    private final QQAuth auth;

    public UserInfo(QQAuth auth) {
        this.auth = auth;
    }

    /** onComplete gets ret 0, nickname, figureurl_qq_1, figureurl_qq_2, gender of the signed-in account; onError without one. */
    public void getUserInfo(IUiListener listener) {
        boolean signedIn = auth.isSessionValid() && auth.getOpenId().equals(System.getProperty("youqu.qq.openid"));
        String portrait = System.getProperty("youqu.qq.portrait", "");
        JSONObject reply = new JSONObject(Map.of("ret", 0, "nickname", System.getProperty("youqu.qq.nickname", ""),
                "figureurl_qq_1", portrait, "figureurl_qq_2", portrait, "gender", System.getProperty("youqu.qq.gender", "")));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (signedIn) {
                listener.onComplete(reply);
            } else {
                listener.onError(new UiError("not signed in to QQ"));
            }
        });
    }
}
