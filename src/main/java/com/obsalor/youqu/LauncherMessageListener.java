/*
 * Reply handler for the launcher's request. The wait dialog is hidden first. Success moves on to
 * the next screen, while failure shows the error code from arg1 and stays on the launcher.
 */
package com.obsalor.youqu;

import android.os.Message;

import com.obsalor.youqu.engine.YQMessageLooper.OnMessageListener;

public class LauncherMessageListener implements OnMessageListener {
final Launcher activity;
	public LauncherMessageListener(final Launcher activity) {
		this.activity = activity;
	}
    @Override
    public void onMessage(final Message message) {
		activity.hideWaitDialog();
        if (Launcher.isMessageOK(message)) {
            Launcher.enterNextScreen(activity);
        } else {
            CommonUI.showError(activity, message.arg1);
        }
    }
}
