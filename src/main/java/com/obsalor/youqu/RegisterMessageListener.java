/*
 * Handles the server's reply to registration. The wait dialog is always hidden first, then the
 * screen closes with success, or an error is shown using the code in arg1.
 */
package com.obsalor.youqu;

import android.os.Message;

import com.obsalor.youqu.engine.YQMessageLooper.OnMessageListener;

public class RegisterMessageListener implements OnMessageListener {

    final RegisterActivity activity;

    public RegisterMessageListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(Message msg) {
        activity.hideWaitDialog();
        if (RegisterActivity.isMessageOK(msg))
            RegisterActivity.finishWithResult(activity, true);
        else
            CommonUI.showError(activity, msg.arg1);
    }

}
