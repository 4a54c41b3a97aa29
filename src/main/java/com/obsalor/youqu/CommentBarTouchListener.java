/*
 * Touch listener for AddCommentBaseActivity that hides the comment bar on a press and consumes
 * every touch event it receives.
 */
package com.obsalor.youqu;

import android.view.MotionEvent;
import android.view.View;

public class CommentBarTouchListener implements View.OnTouchListener {

    final AddCommentBaseActivity activity;

    public CommentBarTouchListener(AddCommentBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A touch down on the bar outside its input closes it, as the share bar does.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN hides the bar. The move and up events of the same gesture are still
            // consumed below.
            activity.setCommentBarVisible(false);
        }
        // Consumed, so no touch reaches the views underneath.
        return true;
    }
}
