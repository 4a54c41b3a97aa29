/*
 * Receives the reply to a feedback submission. The wait dialog is hidden first in both cases. On
 * success an event is logged, a success tip is shown and the screen closes. On failure the error
 * code in arg1 is shown and the screen stays open.
 */
package com.obsalor.youqu;

import android.os.Message;

import com.obsalor.youqu.engine.YQMessageLooper.OnMessageListener;

public class FeedbackMessageListener implements OnMessageListener {
final FeedbackActivity activity;
	public FeedbackMessageListener(final FeedbackActivity activity) {
		this.activity = activity;
	}
    public void onMessage(Message message) {
		activity.hideWaitDialog();
        if (FeedbackActivity.isMessageOK(message)) {
			Flurry.logEvent("Feedback successfully");
            CommonUI.showTipInfo(activity, R.string.feedback_success);
            FeedbackActivity.exitScreen(activity);
        } else {
            CommonUI.showError(activity, message.arg1);
        }
    }
}
