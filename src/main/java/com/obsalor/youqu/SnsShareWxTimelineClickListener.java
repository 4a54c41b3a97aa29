/*
 * Share bar button for SnsBaseActivity. A click calls onShare with a fixed code and then hides the
 * share bar.
 */
package com.obsalor.youqu;

import android.view.View;

public class SnsShareWxTimelineClickListener implements View.OnClickListener {
    
    final SnsBaseActivity activity;
    
    public SnsShareWxTimelineClickListener(SnsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Shares with target code 257, then hides the share bar.
        activity.onShare(257);
        // The bar is hidden only after onShare has returned.
        activity.setShareBarVisible(false);
    }

}
