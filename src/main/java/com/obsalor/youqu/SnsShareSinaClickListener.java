/*
 * Share bar button on SnsBaseActivity. Each click starts one share with a fixed code and then
 * hides the bar.
 */
package com.obsalor.youqu;

import android.view.View;

public class SnsShareSinaClickListener implements View.OnClickListener {

    final SnsBaseActivity activity;
    
    public SnsShareSinaClickListener(SnsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Shares with target code 260, then hides the share bar.
        activity.onShare(260);
        // Hidden after the share call, so the bar stays shown while onShare runs.
        activity.setShareBarVisible(false);
    }

}
