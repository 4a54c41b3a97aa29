/*
 * Reply handler for a login started from the login home screen. After the wait dialog is hidden,
 * success broadcasts action.update.user.data so listening screens refresh user data, then closes
 * the screen. Failure shows the error code.
 */
package com.obsalor.youqu;

import android.content.Intent;
import android.os.Message;

import com.obsalor.youqu.engine.YQMessageLooper.OnMessageListener;

public class LoginHomeMessageListener implements OnMessageListener {
final LoginHomeActivity activity;
public LoginHomeMessageListener(final LoginHomeActivity activity) {
	this.activity = activity;
}
@Override
public void onMessage(final Message message) {
    activity.hideWaitDialog();
    if (LoginHomeActivity.isMessageOK(message)) {
        activity.sendBroadcast(new Intent("action.update.user.data"));
        activity.finish();
    } else {
        CommonUI.showError(activity, message.arg1);
    }
}
}
