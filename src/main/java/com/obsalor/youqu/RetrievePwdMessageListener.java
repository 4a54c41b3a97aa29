/*
 * Handles the password reset reply. It hides the wait dialog, then shows either a success tip or
 * the error for the code in arg1.
 */
package com.obsalor.youqu;

import android.os.Message;

import com.obsalor.youqu.engine.YQMessageLooper.OnMessageListener;

public class RetrievePwdMessageListener implements OnMessageListener {

    final RetrievePwdActivity activity;

    public RetrievePwdMessageListener(RetrievePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(Message msg) {
        activity.hideWaitDialog();
        if (RetrievePwdActivity.isMessageOK(msg))
            CommonUI.showTipInfo(activity, R.string.str_login_reset_pwd_succeed);
        else
            CommonUI.showError(activity, msg.arg1);
    }
    
}
