/*
 * The discovery button on the home title bar opens DiscoveryActivity on top of home and then logs
 * the click as an event.
 */
package com.obsalor.youqu;

import android.content.Intent;
import android.view.View;

import com.obsalor.youqu.view.TitleBar.OnDiscoveryListener;

public class HomeDiscoveryClickListener implements OnDiscoveryListener {
final HomeActivity activity;
public HomeDiscoveryClickListener(final HomeActivity activity) {
	this.activity = activity;
}
public void onDiscovery(View v) {
	Intent i = new Intent(activity, DiscoveryActivity.class);
	activity.startActivity(i);
	Flurry.logEvent("Home Discovery Click");
}
}
