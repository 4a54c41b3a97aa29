/*
 * Cancel listener for the wait dialog that sends a cancel through BaseActivity.hideWaitDialog.
 */
package com.obsalor.youqu;

import android.content.DialogInterface;

/**
 * A cancelled wait dialog is closed the way hideWaitDialog closes it.
 */
public class WaitDialogCancelListener implements DialogInterface.OnCancelListener {
	final BaseActivity activity;

	public WaitDialogCancelListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.hideWaitDialog();
	}
}
