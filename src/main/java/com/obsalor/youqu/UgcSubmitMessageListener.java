/*
 * Reply handler for a UGC url sent from the feedback screen. It hides the wait dialog, then on
 * success shows the UGC success tip and closes the screen. On failure it shows the error code and
 * stays open.
 */
package com.obsalor.youqu;

import android.os.Message;

import com.obsalor.youqu.engine.YQMessageLooper.OnMessageListener;

public class UgcSubmitMessageListener implements OnMessageListener {
final FeedbackActivity activity;
	public UgcSubmitMessageListener(final FeedbackActivity activity) {
		this.activity = activity;
	}
    public void onMessage(Message message) {
		activity.hideWaitDialog();
        if (FeedbackActivity.isMessageOK(message)) {
            CommonUI.showTipInfo(activity, R.string.feedback_ugc_success);
            FeedbackActivity.exitScreen(activity);
        } else {
            CommonUI.showError(activity, message.arg1);
        }
    }
}
