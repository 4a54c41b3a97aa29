/*
 * Runnable created by LoginHomeQQAuthListener that hands the QQ token, expiry and open id to
 * LoginHomeActivity.
 */
package com.obsalor.youqu;

/**
 * Carries the QQ auth result so it can be handed to LoginHomeActivity.onQQAuthSuccess when run.
 */
class QqAuthRunnable implements Runnable {

	/**
	 * Only its activity field is used, to reach LoginHomeActivity.
	 */
	final LoginHomeQQAuthListener owner;

	private final String accessToken;
	/**
	 * Kept as a string and passed on without parsing.
	 */
	private final String expiresIn;
	private final String openId;

	QqAuthRunnable(LoginHomeQQAuthListener owner, String accessToken,
			String expiresIn, String openId) {
		this.owner = owner;
		this.accessToken = accessToken;
		this.expiresIn = expiresIn;
		this.openId = openId;
	}

	@Override
	public void run() {
		LoginHomeActivity.onQQAuthSuccess(this.owner.activity, accessToken,
				expiresIn, openId);
	}

}
