package com.obsalor.youqu;

/**
 * Runs on the activity's handler and passes the stored values to
 * LoginHomeActivity.onSinaAuthSuccess.
 */
class SinaAuthRunnable implements Runnable {

	final SinaAuthListener owner;

	private final String accessToken;
	private final String expiresIn;
	private final String uid;

	SinaAuthRunnable(SinaAuthListener owner, String accessToken,
			String expiresIn, String uid) {
		this.owner = owner;
		this.accessToken = accessToken;
		this.expiresIn = expiresIn;
		this.uid = uid;
	}

	@Override
	public void run() {
		LoginHomeActivity.onSinaAuthSuccess(this.owner.activity, accessToken,
				expiresIn, uid);
	}

}
