/*
 * Links the title bar's back button to a password-retrieval activity: the activity given to the
 * constructor is passed to RetrievePwdActivity.exit each time onBack runs.
 */
package com.obsalor.youqu;

import android.view.View;

import com.obsalor.youqu.view.TitleBar.OnBackListener;

public class RetrievePwdBackListener implements OnBackListener {

    final RetrievePwdActivity activity;

    public RetrievePwdBackListener(RetrievePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack(View view) {
        // Back in the title bar leaves the password-retrieval screen.
        RetrievePwdActivity.exit(activity);
        
    }
    
}
