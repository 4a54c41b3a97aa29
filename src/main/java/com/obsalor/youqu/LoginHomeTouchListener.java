/*
 * Any finger down on the attached view closes the login home screen through closeActivity.
 * Returning true consumes all touch events, so the view handles none itself.
 */
package com.obsalor.youqu;

import android.view.MotionEvent;
import android.view.View;

public class LoginHomeTouchListener implements View.OnTouchListener {
final LoginHomeActivity activity;
	public LoginHomeTouchListener(final LoginHomeActivity activity) {
		this.activity = activity;
	}
	public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            	LoginHomeActivity.closeActivity(activity);
                break;
            default:
                break;
        }
        return true;
    }
}
