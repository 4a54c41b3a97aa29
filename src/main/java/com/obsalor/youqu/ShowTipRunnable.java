/*
 * When run, shows the stored message as a tip on the activity of the owning
 * LoginHomeQQAuthListener.
 */
package com.obsalor.youqu;

class ShowTipRunnable implements Runnable {

	final LoginHomeQQAuthListener owner;

	private final String message;

	ShowTipRunnable(LoginHomeQQAuthListener owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void run() {
		CommonUI.showTipInfo(this.owner.activity, message);
	}
}
