/*
 * Touch handler that hides the home guide overlay on a finger down.
 */
package com.obsalor.youqu;

import android.view.MotionEvent;
import android.view.View;

public class HomeTouchListener implements View.OnTouchListener {
final HomeActivity activity;
public HomeTouchListener(final HomeActivity activity) {
	this.activity = activity;
}
public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
    case MotionEvent.ACTION_DOWN:
    	HomeActivity.getGuideView(activity).setVisibility(View.GONE);
        break;
    default:
        break;
    }
    // Returning true consumes every touch event, so the touched view itself handles none of them.
    return true;
}
}
