/*
 * Share bar button for SnsBaseActivity. It starts a share with one fixed target code and then
 * hides the bar.
 */
package com.obsalor.youqu;

import android.view.View;

public class SnsShareQQClickListener implements View.OnClickListener {
    
    final SnsBaseActivity activity;
    
    public SnsShareQQClickListener(SnsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Shares with target code 258, then hides the share bar.
        activity.onShare(258);
        // Runs after onShare returns, so the bar is still visible while the share starts.
        activity.setShareBarVisible(false);
    }

}
