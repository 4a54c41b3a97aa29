package com.obsalor.youqu;

import android.view.View;

public class SnsShareFiveClickListener implements View.OnClickListener {

    final SnsBaseActivity activity;
    
    public SnsShareFiveClickListener(SnsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Shares with target code 260, then hides the share bar.
        activity.onShare(260);
        activity.setShareBarVisible(false);
    }

}
