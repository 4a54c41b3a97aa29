/*
 * Adapts the SDK's login callbacks to the app's OnQQAuthListener. Cancel and error report null
 * credentials, and error also passes a message. Completion parses the token, expiry and open id
 * from the JSON result, gives them to the manager's two SDK objects, tells the listener, and then
 * starts loading the user info.
 */
package com.obsalor.youqu.engine;

import android.text.TextUtils;

import com.obsalor.youqu.engine.SnsMgr.OnQQAuthListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QQAuthListener implements IUiListener {
    final SnsMgr snsMgr;

    private final OnQQAuthListener authListener;

    public QQAuthListener(SnsMgr snsMgr, OnQQAuthListener authListener) {
        super();
        this.snsMgr = snsMgr;
        this.authListener = authListener;
    }

    @Override
    public void onCancel() {
        if(this.authListener != null) {
            // Cancel is reported as all nulls with no message, which lets a listener tell it apart
            // from an error.
            this.authListener.onAuth(null, null, null, null);
        }
    }

    @Override
    public void onComplete(Object value) {
        // A null result is ignored, and the listener is not called at all in that case.
        if(value != null) {
            JSONObject json = (JSONObject)value;
            if(json == null) {
                return;
            }

            String token = null;
            String expiresIn = null;
            String openId = null;
            // The keys are read in order, and a missing key throws and skips the rest. For
            // example, if "expires_in" is absent the token is set, expiresIn and openId stay null,
            // and those values are still passed on below.
            try {
                token = json.getString("access_token");
                expiresIn = json.getString("expires_in");
                openId = json.getString("openid");
            }
            catch(JSONException e) {
                e.printStackTrace();
            }

            // Both SDK objects receive the token before the listener is told. initQQUserInfo() runs last.
            SnsMgr.getTencentOf(this.snsMgr).setAccessToken(token, expiresIn);
            SnsMgr.getTencentOf(this.snsMgr).setOpenId(openId);
            this.snsMgr.mQQAuth.setAccessToken(token, expiresIn);
            this.snsMgr.mQQAuth.setOpenId(SnsMgr.getContext(this.snsMgr), openId);
            if(this.authListener != null) {
                this.authListener.onAuth(token, expiresIn, openId, null);
            }

            this.snsMgr.initQQUserInfo();
        }

    }

    @Override
    public void onError(UiError error) {
        if(this.authListener != null) {
            if(error != null && !TextUtils.isEmpty(error.errorMessage)) {
                // A null error or an empty message becomes the fixed text "error", so on failure
                // the listener always gets a non-null message.
                this.authListener.onAuth(null, null, null, error.errorMessage);
            }
            else {
                this.authListener.onAuth(null, null, null, "error");
            }
        }
    }
}
