/*
 * The back button on the login title bar ends the login through finishLogin with false. A
 * successful login makes the same call with true.
 */
package com.obsalor.youqu;

import android.view.View;

import com.obsalor.youqu.view.TitleBar.OnBackListener;

public class LoginBackListener implements OnBackListener {
final LoginActivity activity;
public LoginBackListener(final LoginActivity activity) {
	this.activity = activity;
}

@Override
public void onBack(View v) {
    LoginActivity.finishLogin(activity, false);
}
}
