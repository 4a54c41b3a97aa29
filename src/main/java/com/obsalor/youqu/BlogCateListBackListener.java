/*
 * Routes the title bar's back button to the static BlogCateListActivity.finishOf.
 */
package com.obsalor.youqu;

import android.view.View;

import com.obsalor.youqu.view.TitleBar.OnBackListener;

public class BlogCateListBackListener implements OnBackListener {

    final BlogCateListActivity activity;

    public BlogCateListBackListener(BlogCateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack(View view) {
        // The tapped view is not used. Only the activity held since construction is passed.
        BlogCateListActivity.finishOf(activity);
    }
}
