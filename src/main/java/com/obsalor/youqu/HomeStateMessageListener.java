/*
 * Handles a refresh reply for the home list. It resets the state, shows the error code on failure
 * and redraws the list in every case. When the reply's count is above zero, it shows a themed tip
 * built from blog_new_tip_format with that count.
 */
package com.obsalor.youqu;

import android.os.Bundle;
import android.os.Message;

import com.obsalor.youqu.engine.YQMessageLooper.OnMessageListener;

public class HomeStateMessageListener implements OnMessageListener {
final HomeActivity activity;
	public HomeStateMessageListener(final HomeActivity activity) {
		this.activity = activity;
	}
    public void onMessage(Message message) {
        Bundle data = message.getData();
        int count = data.getInt("count", 0);
		activity.setState(0, false, false);
        if (!HomeActivity.isMessageOK(message)) {
        	CommonUI.showError(activity, message.arg1);
        }
        activity.updateList();
        if (count > 0) {
			CommonUI.showCustomThemeMessage(activity, activity.getResources().getString(R.string.blog_new_tip_format, count));
        }
    }
}
