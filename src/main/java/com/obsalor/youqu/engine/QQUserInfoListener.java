package com.obsalor.youqu.engine;

import android.text.TextUtils;

import com.obsalor.youqu.engine.SnsMgr.OnQQGetUserInfoListener;
import com.obsalor.youqu.engine.SnsMgr.SNSUserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ user info callback. The info is built only when "ret" is 0; otherwise the listener gets null
 * info and no error text.
 */
public class QQUserInfoListener implements IUiListener {
    final SnsMgr snsMgr;

    private final OnQQGetUserInfoListener userInfoListener;

    public QQUserInfoListener(SnsMgr snsMgr, OnQQGetUserInfoListener userInfoListener) {
        super();
        this.snsMgr = snsMgr;
        this.userInfoListener = userInfoListener;
    }

    /**
     * A cancel does not call the listener.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(Object obj) {
        JSONObject json = (JSONObject)obj;
        SNSUserInfo info = null;

        if(json != null) {
            try {
                if(json.getInt("ret") == 0) {
                    info = new SNSUserInfo();
                    String nickname = json.getString("nickname");
                    info.screen_name = TextUtils.isEmpty(nickname) ? "" : nickname;
                    String largeAvatar = json.getString("figureurl_qq_2");
                    // Falls back to figureurl_qq_1 when figureurl_qq_2 is empty.
                    info.avatar = TextUtils.isEmpty(largeAvatar) ? json.getString("figureurl_qq_1") : largeAvatar;
                    String gender = json.getString("gender");
                    // Gender mapping: empty gives "n", matching the resource label gives "m", and
                    // any other value gives "f".
                    if(TextUtils.isEmpty(gender)) {
                        info.gender = "n";
                    }
                    // compare with the localized label for male
                    else if(gender.equals(SnsMgr.getContext(this.snsMgr).getResources().getString(2131296287))) {
                        info.gender = "m";
                    }
                    else {
                        info.gender = "f";
                    }
                }
            }
            catch(JSONException e) {
                // If parsing fails after info exists, the partly filled info is still delivered,
                // with screen_name set to "".
                if(info != null) {
                    info.screen_name = "";
                }
                e.printStackTrace();
            }
        }

        // Called on every completion, even when json is null.
        if(this.userInfoListener != null) {
            this.userInfoListener.onGetUserInfo(info, null);
        }
    }

    @Override
    public void onError(UiError error) {
        if(this.userInfoListener != null) {
            this.userInfoListener.onGetUserInfo(null, error.errorMessage);
        }
    }

}
