/*
 * Enter button on the guide pages. It starts HomeActivity with FLAG_ACTIVITY_CLEAR_TOP, so if home
 * is already in the task the screens above it are cleared. The guide is finished even if the start
 * throws.
 */
package com.obsalor.youqu;

import android.content.Intent;
import android.view.View;

public class GuideEnterClickListener implements View.OnClickListener {
final GuideActivity activity;
public GuideEnterClickListener(final GuideActivity activity) {
	this.activity = activity;
}
public void onClick(View v) {
    Intent i = new Intent(activity, HomeActivity.class);
    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    try {
        activity.startActivity(i);
    } catch (Exception e) {
    }
    activity.finish();
}
}
