package com.obsalor.youqu;

import android.view.View;

public class ShareBarCancelClickListener implements View.OnClickListener {
    
    final SnsBaseActivity activity;
    
    public ShareBarCancelClickListener(SnsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Cancel hides the share bar without sharing anything.
        activity.setShareBarVisible(false);
    }

}
