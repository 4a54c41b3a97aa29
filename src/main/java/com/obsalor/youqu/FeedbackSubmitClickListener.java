/*
 * Submit button on the feedback screen. It trims the typed text and sends it either as a UGC url
 * or as plain feedback, depending on the activity's release flag. It then shows a wait dialog
 * until a message listener reports back.
 */
package com.obsalor.youqu;

import android.text.TextUtils;
import android.view.View;

import com.obsalor.youqu.engine.YQEngine;
import com.obsalor.youqu.view.TitleBar.OnNextListener;

public class FeedbackSubmitClickListener implements OnNextListener {
final FeedbackActivity activity;
public FeedbackSubmitClickListener(final FeedbackActivity activity) {
	this.activity = activity;
}
public void onNext(View v) {
    String content = FeedbackActivity.getFeedbackInput(activity).getText().toString().trim();
    // Blank or whitespace-only input is rejected with the input hint, and nothing is sent.
    if (TextUtils.isEmpty(content)) {
        CommonUI.showTipInfo(activity, R.string.feedback_input_hint);
    } else {
		if (FeedbackActivity.getReleaseFlag(activity)) {
			Flurry.logEvent("Open UGC Submit");
	        YQEngine.singleton().getUserMgr().addUGCUrl(content);
		} else {
			Flurry.logEvent("Feedback");
	        YQEngine.singleton().getCommonMgr().addFeedback(content);
		}
        activity.showWaitDialog();
    }
}
}
