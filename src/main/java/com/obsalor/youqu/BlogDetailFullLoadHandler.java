/*
 * Handles the full blog-page reply. It stores the blog and author from the response, then rebuilds
 * the header, counters, favourite icon, list items, page and share URLs and cover. Finally it
 * loads the page URL into the web view.
 */
package com.obsalor.youqu;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.obsalor.youqu.engine.YQMessageLooper.OnMessageListener;
import com.uq.app.blog.api.BlogPageRes;

public class BlogDetailFullLoadHandler implements OnMessageListener {
    final BlogDetailActivity activity;

    public BlogDetailFullLoadHandler(BlogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(Message msg) {
        Bundle b = msg.getData();
        long id = b.getLong("id");

        // The load state is cleared before any check, so stale or failed replies still end the
        // loading phase.
        BlogDetailActivity.setLoadState(activity, 0);
        if (BlogDetailActivity.isMessageOK(msg)) {
            // A reply for a different blog id is ignored, and so is a successful reply without a
            // body.
            if (id == BlogDetailActivity.getBlogId(activity)) {
                BlogPageRes res = (BlogPageRes) msg.obj;
                if (res == null)
                    return;
                
                BlogDetailActivity.setBlog(activity, res.getBlogDTO());
                BlogDetailActivity.setAuthor(activity, res.getUserData());
                BlogDetailActivity.loadBlogFields(activity);
                BlogDetailActivity.bindBlogHeader(activity);
                BlogDetailActivity.bindCounters(activity);
                
                BlogDetailActivity.refreshFavIcon(activity);
                BlogDetailActivity.loadListItems(activity);
                BlogDetailActivity.setPageUrl(activity, res.getPageurl());
                BlogDetailActivity.setShareUrl(activity, res.getShareurl());
                
                BlogDetailActivity.loadCoverBitmap(activity);
                // The web view is loaded only when a page URL came back and the view exists.
                if (!TextUtils.isEmpty(BlogDetailActivity.getPageUrl(activity)) && BlogDetailActivity.getWebView(activity) != null) {
                    BlogDetailActivity.getWebView(activity).loadUrl(BlogDetailActivity.getPageUrl(activity));
                }
                
            }
        } else {
            CommonUI.showError(activity, msg.arg1);
        }
    }
}
