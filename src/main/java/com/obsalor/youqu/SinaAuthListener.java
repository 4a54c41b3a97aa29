/*
 * Handles a Sina authorization result for LoginHomeActivity: on code 0 it marks an auth as pending
 * and posts a SinaAuthRunnable with the token, expiry and uid to the activity's handler.
 */
package com.obsalor.youqu;

import com.obsalor.youqu.engine.SnsMgr.OnSinaAuthListener;

public class SinaAuthListener implements OnSinaAuthListener {

	final LoginHomeActivity activity;

	public SinaAuthListener(LoginHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAuth(int authCode, String accessToken, String expiresIn,
			String uid) {
		if (authCode != 0) {
			return;
		}

		// While the pending flag is set, a repeated success callback posts no second runnable.
		if (LoginHomeActivity.isAuthPending(this.activity)) {
			return;
		}

		LoginHomeActivity.setAuthPending(this.activity, true);
		LoginHomeActivity.getHandler(this.activity).post(
				new SinaAuthRunnable(this, accessToken, expiresIn, uid));
	}

}
