/*
 * Starts deleting the blog currently shown when the title bar's next button is pressed, then shows
 * the wait dialog; this listener handles no result.
 */
package com.obsalor.youqu;

import android.view.View;

import com.obsalor.youqu.engine.YQEngine;
import com.obsalor.youqu.view.TitleBar.OnNextListener;

public class BlogDetailDeleteListener implements OnNextListener {
    final BlogDetailActivity activity;

    public BlogDetailDeleteListener(BlogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(View view) {
        YQEngine.singleton().getBlogMgr().deleteBlog(BlogDetailActivity.getBlogId(activity));
        activity.showWaitDialog();
    }
}
