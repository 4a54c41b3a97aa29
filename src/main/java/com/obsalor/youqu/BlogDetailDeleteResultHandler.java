/*
 * Message listener for a blog delete reply. isMessageOK picks which of the two report_blog strings
 * CommonUI.showTipInfo shows.
 */
package com.obsalor.youqu;

import android.os.Message;

import com.obsalor.youqu.engine.YQMessageLooper.OnMessageListener;

/**
 * Shows the delete result as a tip. The wait dialog closes either way, and only the message
 * differs between success and failure.
 */
public class BlogDetailDeleteResultHandler implements OnMessageListener {
    final BlogDetailActivity activity;

    public BlogDetailDeleteResultHandler(BlogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(Message msg) {
        // Runs before the result check, so a failed reply also closes the dialog.
        activity.hideWaitDialog();

        // No request id is compared here, so every reply that reaches this handler shows a tip.
        if (BlogDetailActivity.isMessageOK(msg)) {
            CommonUI.showTipInfo(activity, R.string.report_blog_ok);
        } else {
            CommonUI.showTipInfo(activity, R.string.report_blog_failed);
        }
    }
}
