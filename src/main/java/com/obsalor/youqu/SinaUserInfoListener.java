package com.obsalor.youqu;

import com.obsalor.youqu.engine.SnsMgr.OnSinaGetUserInfoListener;
import com.obsalor.youqu.engine.SnsMgr.SNSUserInfo;
import com.uq.app.user.api.UserCode;

public class SinaUserInfoListener implements OnSinaGetUserInfoListener {

	final LoginHomeActivity activity;

	private final String openId;
	private final String accessToken;
	private final String nickName;

	public SinaUserInfoListener(LoginHomeActivity activity, String openId,
			String accessToken, String nickName) {
		this.activity = activity;
		this.openId = openId;
		this.accessToken = accessToken;
		this.nickName = nickName;
	}

	@Override
	public void onGetUserInfo(int authCode, SNSUserInfo u) {
		// Without user info only the wait dialog is closed; authCode is not checked here.
		if (u == null) {

			this.activity.hideWaitDialog();
			return;
		}

		// Login goes on with the values given at construction.
		LoginHomeActivity.loginWithSnsInfo(this.activity, u, this.openId,
				this.accessToken, this.nickName, UserCode.USERTYPE_SINAWEIBO);
	}

}
