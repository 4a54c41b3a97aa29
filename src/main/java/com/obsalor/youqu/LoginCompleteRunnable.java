package com.obsalor.youqu;

/**
 * Carries the QQ auth result so it can be handed to LoginHomeActivity.onQQAuthSuccess when run.
 */
class LoginCompleteRunnable implements Runnable {

	final LoginHomeQQAuthListener owner;

	private final String openId;
	private final String accessToken;
	private final String nickName;

	LoginCompleteRunnable(LoginHomeQQAuthListener owner, String openId,
			String accessToken, String nickName) {
		this.owner = owner;
		this.openId = openId;
		this.accessToken = accessToken;
		this.nickName = nickName;
	}

	@Override
	public void run() {
		LoginHomeActivity.onQQAuthSuccess(this.owner.activity, openId,
				accessToken, nickName);
	}

}
