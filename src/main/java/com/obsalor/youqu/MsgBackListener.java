/*
 * Title bar back handler that hands MsgActivity to its static closeActivity. The tapped view is
 * not used.
 */
package com.obsalor.youqu;

import android.view.View;

import com.obsalor.youqu.view.TitleBar.OnBackListener;

public class MsgBackListener implements OnBackListener {

	final MsgActivity activity;

	public MsgBackListener(MsgActivity activity) {
		this.activity = activity;
	}

	/**
	 * The title bar back button closes the message activity.
	 */
	@Override
	public void onBack(View v) {
		MsgActivity.closeActivity(activity);
	}
}
