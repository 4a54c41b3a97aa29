/*
 * Shows the exit_authfailed tip on any broadcast it receives, then ends the process with
 * System.exit(0).
 */
package com.obsalor.youqu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ExitReceiver extends BroadcastReceiver {
	final YQApplication application;

	public ExitReceiver(YQApplication application) {
		this.application = application;
	}

	public void onReceive(Context context, Intent intent) {
		try {
			CommonUI.showTipInfo(context, R.string.exit_authfailed);
		} catch (NoSuchMethodError e) {
		} catch (Exception e) {
		}
		// Reached even when showing the tip throws, because both error types are swallowed above.
		System.exit(0);
	}
}
