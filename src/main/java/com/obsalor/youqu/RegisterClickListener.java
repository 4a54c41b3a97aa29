/*
 * The register button starts the activity's input check.
 */
package com.obsalor.youqu;

import android.view.View;

public class RegisterClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    public RegisterClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RegisterActivity.checkInput(activity);
    }

}
