package com.obsalor.youqu;

import android.os.Message;

import com.obsalor.youqu.engine.YQMessageLooper.OnMessageListener;

/**
 * Shows the report result as a tip. The wait dialog closes either way, and only the message
 * differs between success and failure.
 */
public class BlogDetailTipHandler implements OnMessageListener {
    final BlogDetailActivity activity;

    public BlogDetailTipHandler(BlogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(Message msg) {
        activity.hideWaitDialog();

        if (BlogDetailActivity.isMessageOK(msg)) {
            CommonUI.showTipInfo(activity, R.string.report_blog_ok);
        } else {
            CommonUI.showTipInfo(activity, R.string.report_blog_failed);
        }
    }
}
