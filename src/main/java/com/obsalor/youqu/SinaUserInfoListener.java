/*
 * Receives the Sina user-info result and, when a user is returned, logs in through
 * LoginHomeActivity.loginWithSnsInfo with the stored token, expiry and uid as a Sina Weibo user
 * type.
 */
package com.obsalor.youqu;

import com.obsalor.youqu.engine.SnsMgr.OnSinaGetUserInfoListener;
import com.obsalor.youqu.engine.SnsMgr.SNSUserInfo;
import com.uq.app.user.api.UserCode;

public class SinaUserInfoListener implements OnSinaGetUserInfoListener {

	final LoginHomeActivity activity;

	private final String accessToken;
	private final String expiresIn;
	private final String uid;

	public SinaUserInfoListener(LoginHomeActivity activity, String accessToken,
			String expiresIn, String uid) {
		this.activity = activity;
		this.accessToken = accessToken;
		this.expiresIn = expiresIn;
		this.uid = uid;
	}

	@Override
	public void onGetUserInfo(int authCode, SNSUserInfo u) {
		// Without user info there is nothing to log in with, so only the wait dialog is closed;
		// authCode is not checked.
		if (u == null) {

			this.activity.hideWaitDialog();
			return;
		}

		LoginHomeActivity.loginWithSnsInfo(this.activity, u, this.accessToken,
				this.expiresIn, this.uid, UserCode.USERTYPE_SINAWEIBO);
	}

}
