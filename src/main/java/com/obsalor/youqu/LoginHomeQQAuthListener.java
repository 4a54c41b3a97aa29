/*
 * Auth callback that turns a completed third-party sign-in into at most one login request, posted
 * to the activity's handler.
 */
package com.obsalor.youqu;

import android.text.TextUtils;

import com.obsalor.youqu.engine.SnsMgr.OnQQAuthListener;

public class LoginHomeQQAuthListener implements OnQQAuthListener {
final LoginHomeActivity activity;
public LoginHomeQQAuthListener(final LoginHomeActivity activity) {
	this.activity = activity;
}
public void onAuth(final String accessToken, final String expiresIn, final String openId, final String error) {
    // A non-empty error is posted as a tip. Callbacks without an error are dropped while a request
    // is pending. Otherwise the token, expiry and openId must all be non-empty before the auth
    // runnable is posted.
    if (!TextUtils.isEmpty(error) || LoginHomeActivity.isAuthPending(activity)) {
        if (!TextUtils.isEmpty(error)) {
        	LoginHomeActivity.getHandler(activity).post(new ShowTipRunnable(this, error));
        }
    } else if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expiresIn) && !TextUtils.isEmpty(openId)) {
        // Set the request flag to true, and not send request again
    	LoginHomeActivity.setAuthPending(activity, true);
    	LoginHomeActivity.getHandler(activity).post(new QqAuthRunnable(this, accessToken, expiresIn, openId));
    }
}
}
