/*
 * Login button handler that hands the whole submit to LoginActivity.submitLogin.
 */
package com.obsalor.youqu;

import android.view.View;

public class LoginClickListener implements View.OnClickListener {
final LoginActivity activity;
	public LoginClickListener(final LoginActivity activity) {
		this.activity = activity;
	}
	@Override
    public void onClick(View v) {
        LoginActivity.submitLogin(activity);
    }
}
