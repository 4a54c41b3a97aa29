/*
 * The forgotten-password link starts RetrievePwdActivity on top of the login screen, which stays
 * open underneath.
 */
package com.obsalor.youqu;

import android.content.Intent;
import android.view.View;

public class LoginRetrievePwdClickListener implements View.OnClickListener {
final LoginActivity activity;
public LoginRetrievePwdClickListener(final LoginActivity activity) {
	this.activity = activity;
}

@Override
public void onClick(View v) {
    Intent i = new Intent(activity, RetrievePwdActivity.class);
    activity.startActivity(i);
}
}
