/*
 * The title bar back button closes the user list.
 */
package com.obsalor.youqu;

import android.view.View;

import com.obsalor.youqu.view.TitleBar.OnBackListener;

public class UserListBackListener implements OnBackListener {
    
    final UserListActivity activity;
    
    public UserListBackListener(UserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack(View leftBtn) {
        UserListActivity.closeActivity(activity);
    }

}
