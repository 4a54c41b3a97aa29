package com.obsalor.youqu;

import android.view.View;

import com.obsalor.youqu.view.TitleBar.OnBackListener;

public class TitleBarBackListener implements OnBackListener {

	final MsgActivity activity;

	public TitleBarBackListener(MsgActivity activity2) {
		this.activity = activity2;
	}

	/**
	 * The title bar back button closes the message activity.
	 */
	@Override
	public void onBack(View v) {
		MsgActivity.closeActivity(activity);
	}
}
