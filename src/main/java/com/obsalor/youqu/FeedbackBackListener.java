/*
 * Back button on the feedback title bar. Leaving is delegated to FeedbackActivity.exitScreen.
 */
package com.obsalor.youqu;

import android.view.View;

import com.obsalor.youqu.view.TitleBar.OnBackListener;

public class FeedbackBackListener implements OnBackListener {
final FeedbackActivity activity;
public FeedbackBackListener(final FeedbackActivity activity) {
	this.activity = activity;
}
public void onBack(View v) {
	FeedbackActivity.exitScreen(activity);
}
}
