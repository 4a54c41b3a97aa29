/*
 * Broadcast receiver for the action.update.user.data intent, which LoginHomeMessageListener sends
 * after a successful login. On that intent the home screen reloads the portrait and, if a slide
 * menu exists, refreshes its user info. Other actions are ignored.
 */
package com.obsalor.youqu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HomeUserDataReceiver extends BroadcastReceiver {
final HomeActivity activity;
private HomeUserDataReceiver(final HomeActivity activity) {
	this.activity = activity;
}
/**
 * Public constructor that delegates to the private one. Only the activity is kept.
 */
public HomeUserDataReceiver(final HomeActivity activity, HomeUserDataReceiver receiver) {
	this(activity);
}
@Override
public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    if ("action.update.user.data".equals(action)) {
    	HomeActivity.loadPortrait(activity);
        if (HomeActivity.getSlideMenu(activity) != null) {
        	HomeActivity.getSlideMenu(activity).updateUserInfo();
        }
    }
}
}
