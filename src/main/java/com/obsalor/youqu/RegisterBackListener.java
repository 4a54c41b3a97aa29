/*
 * The title bar back button closes registration and reports a result of false.
 */
package com.obsalor.youqu;

import android.view.View;

import com.obsalor.youqu.view.TitleBar.OnBackListener;

public class RegisterBackListener implements OnBackListener {

    final RegisterActivity activity;

    public RegisterBackListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack(View leftBtn) {
        RegisterActivity.finishWithResult(activity, false);
    }

}
