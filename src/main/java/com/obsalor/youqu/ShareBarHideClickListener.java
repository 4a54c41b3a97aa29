/*
 * A click listener that keeps the SnsBaseActivity given at construction and hides its share bar on
 * every click.
 */
package com.obsalor.youqu;

import android.view.View;

public class ShareBarHideClickListener implements View.OnClickListener {
    
    final SnsBaseActivity activity;
    
    public ShareBarHideClickListener(SnsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Hides the share bar without sharing anything.
        activity.setShareBarVisible(false);
    }

}
