/*
 * Handles a blog-page reply like the full-load handler, but it stores no blog or author from the
 * response and skips counters and the favourite icon. It rebinds the header and list items, saves
 * the page and share URLs, loads the cover and opens the page in the web view.
 */
package com.obsalor.youqu;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.obsalor.youqu.engine.YQMessageLooper.OnMessageListener;
import com.uq.app.blog.api.BlogPageRes;

public class BlogDetailPageLoadHandler implements OnMessageListener {
    final BlogDetailActivity activity;

    public BlogDetailPageLoadHandler(BlogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(Message msg) {
        Bundle b = msg.getData();
        long id = b.getLong("id");

        // The load state resets on every reply; a mismatched blog id or an empty body then leaves
        // the screen unchanged.
        BlogDetailActivity.setLoadState(activity, 0);
        if (BlogDetailActivity.isMessageOK(msg)) {
            if (id == BlogDetailActivity.getBlogId(activity)) {
                BlogPageRes res = (BlogPageRes) msg.obj;
                if (res == null)
                    return;
                
                BlogDetailActivity.loadBlogFields(activity);
                BlogDetailActivity.bindBlogHeader(activity);
                BlogDetailActivity.loadListItems(activity);
                BlogDetailActivity.setPageUrl(activity, res.getPageurl());
                BlogDetailActivity.setShareUrl(activity, res.getShareurl());
                
                BlogDetailActivity.loadCoverBitmap(activity);
                if (!TextUtils.isEmpty(BlogDetailActivity.getPageUrl(activity)) && BlogDetailActivity.getWebView(activity) != null) {
                    BlogDetailActivity.getWebView(activity).loadUrl(BlogDetailActivity.getPageUrl(activity));
                }
                
            }
        } else {
            CommonUI.showError(activity, msg.arg1);
        }
    }
}
