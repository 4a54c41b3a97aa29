/*
 * Handles the registration confirmation dialog: confirming starts registration, and cancelling
 * returns focus to the username field.
 */
package com.obsalor.youqu;

import com.obsalor.youqu.view.YQDialog.OnDlgClickListener;

public class RegisterDialogListener implements OnDlgClickListener {

    final RegisterActivity activity;

    public RegisterDialogListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick() {
        RegisterActivity.register(activity);
    }

    @Override
    public void onNegativeClick() {
        // The username field is fetched and null-checked before focus is requested.
        if (RegisterActivity.getUsernameInput(activity) != null)
            RegisterActivity.getUsernameInput(activity).requestFocus();
    }

}
