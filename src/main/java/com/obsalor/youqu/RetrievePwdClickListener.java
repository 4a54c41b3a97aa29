/*
 * Validates the account text and sends a password reset request for it, showing a wait dialog
 * while the request runs.
 */
package com.obsalor.youqu;

import android.text.TextUtils;
import android.view.View;

import com.obsalor.youqu.engine.YQEngine;
import com.obsalor.youqu.util.Utils;

public class RetrievePwdClickListener implements View.OnClickListener {

    final RetrievePwdActivity activity;

    public RetrievePwdClickListener(RetrievePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String username = RetrievePwdActivity.getAccountInput(activity).getText().toString();
        if (TextUtils.isEmpty(username)) {
            CommonUI.showTipInfo(activity, R.string.str_login_username_hint);
        } else {
            // Only text that passes the username check sends a request. Otherwise one tip is
            // shown: the email error if the text fails the email check, or else the phone error if
            // it fails the phone check. Text that passes both checks but fails the username check
            // shows nothing.
            if (Utils.isVaildUsername(username)) {
                YQEngine.singleton().getUserMgr().resetPwd(username);
                activity.showWaitDialog();
            } else if (!Utils.isVaildEmail(username)) {
                CommonUI.showTipInfo(activity, R.string.err_email_invaild);
            } else if (!Utils.isVaildPhonum(username)) {
                CommonUI.showTipInfo(activity, R.string.err_phone_number_invaild);
            }
        }
    }
    
}
