/*
 * Reply handler for the login request. It hides the wait dialog, then either finishes the login
 * with true on success or shows the error from arg1 and leaves the form open for another try.
 */
package com.obsalor.youqu;

import android.os.Message;

import com.obsalor.youqu.engine.YQMessageLooper.OnMessageListener;

public class LoginMessageListener implements OnMessageListener {
final LoginActivity activity;
	public LoginMessageListener(final LoginActivity activity) {
		this.activity = activity;
	}
	@Override
    public void onMessage(Message message) {
		activity.hideWaitDialog();
        if (LoginActivity.isMessageOK(message)) {
        	LoginActivity.finishLogin(activity, true);
        } else {
            CommonUI.showError(activity, message.arg1);
        }
    }
}
