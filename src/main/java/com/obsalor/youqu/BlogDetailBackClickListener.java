package com.obsalor.youqu;

import android.view.View;

import com.obsalor.youqu.view.TitleBar.OnBackListener;

/**
 * Routes the title-bar back button to BlogDetailActivity.finishWithResult, passing along the
 * activity it was built with.
 */
public class BlogDetailBackClickListener implements OnBackListener {
    final BlogDetailActivity activity;

    public BlogDetailBackClickListener(BlogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack(View view) {
        BlogDetailActivity.finishWithResult(activity);
    }
}
