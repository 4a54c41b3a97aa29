/*
 * The next button on the login title bar opens registration through LoginActivity.openRegister.
 */
package com.obsalor.youqu;

import android.view.View;

import com.obsalor.youqu.view.TitleBar.OnNextListener;

public class LoginNextListener implements OnNextListener {
final LoginActivity activity;
public LoginNextListener(final LoginActivity activity) {
	this.activity = activity;
}

@Override
public void onNext(View v) {
    LoginActivity.openRegister(activity);
}
}
