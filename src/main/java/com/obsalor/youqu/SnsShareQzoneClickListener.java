/*
 * Share bar button for SnsBaseActivity. It calls onShare with one fixed target code and then
 * closes the bar.
 */
package com.obsalor.youqu;

import android.view.View;

public class SnsShareQzoneClickListener implements View.OnClickListener {

    final SnsBaseActivity activity;
    
    public SnsShareQzoneClickListener(SnsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Shares with target code 259, then hides the share bar.
        activity.onShare(259);
        // The bar is hidden only after onShare has returned.
        activity.setShareBarVisible(false);
    }

}
