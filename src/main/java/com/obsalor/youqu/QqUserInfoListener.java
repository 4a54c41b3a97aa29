package com.obsalor.youqu;

import android.text.TextUtils;

import com.obsalor.youqu.engine.SnsMgr.OnQQGetUserInfoListener;
import com.obsalor.youqu.engine.SnsMgr.SNSUserInfo;
import com.uq.app.user.api.UserCode;

public class QqUserInfoListener implements OnQQGetUserInfoListener {

	final LoginHomeActivity activity;

	private final String accessToken;
	private final String expiresIn;
	private final String openId;

	public QqUserInfoListener(LoginHomeActivity activity, String accessToken,
			String expiresIn, String openId) {
		this.activity = activity;
		this.accessToken = accessToken;
		this.expiresIn = expiresIn;
		this.openId = openId;
	}

	@Override
	public void onGetUserInfo(SNSUserInfo u, String tips) {
		// No user info means the lookup ended without a result; the wait dialog is always closed,
		// the tip shown only when non-empty.
		if (u == null) {
			if (!TextUtils.isEmpty(tips)) {
				CommonUI.showTipInfo(activity, tips);
			}

			this.activity.hideWaitDialog();
			return;
		}

		// Login goes on with the values given at construction.
		LoginHomeActivity.loginWithSnsInfo(this.activity, u, this.accessToken,
				this.expiresIn, this.openId, UserCode.USERTYPE_QQ);
	}

}
