/*
 * Hides the share bar as soon as a touch starts on the view this listener is attached to.
 */
package com.obsalor.youqu;

import android.view.MotionEvent;
import android.view.View;

public class ShareBarTouchListener implements View.OnTouchListener {
    
    final SnsBaseActivity activity;
    
    public ShareBarTouchListener(SnsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            activity.setShareBarVisible(false);
            break;
        default:
            break;
        }
        // Returning true consumes every touch event, so the view's own click and scroll handling
        // never runs.
        return true;
    }

}
