/*
 * Share bar button on SnsBaseActivity. It passes a fixed target code to onShare and then closes
 * the share bar.
 */
package com.obsalor.youqu;

import android.view.View;

public class SnsShareWxFriendClickListener implements View.OnClickListener {
    
    final SnsBaseActivity activity;
    
    public SnsShareWxFriendClickListener(SnsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Shares with target code 256, then hides the share bar.
        activity.onShare(256);
        // Runs after onShare returns, so the bar stays visible until the share has been started.
        activity.setShareBarVisible(false);
    }

}
