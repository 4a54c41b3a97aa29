package com.obsalor.youqu;

/**
 * Runs on the activity's handler and passes the stored values to
 * LoginHomeActivity.onSinaAuthSuccess.
 */
class SinaAuthRunnable implements Runnable {

	final SinaAuthListener owner;

	private final String openId;
	private final String accessToken;
	private final String nickName;

	SinaAuthRunnable(SinaAuthListener owner, String openId,
			String accessToken, String nickName) {
		this.owner = owner;
		this.openId = openId;
		this.accessToken = accessToken;
		this.nickName = nickName;
	}

	@Override
	public void run() {
		LoginHomeActivity.onSinaAuthSuccess(this.owner.activity, openId,
				accessToken, nickName);
	}

}
