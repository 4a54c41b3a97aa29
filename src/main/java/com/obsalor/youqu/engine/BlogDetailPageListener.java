/*
 * HTTP response listener for one blog's detail page request. When the result code is 0, it caches
 * the users, the recommended list and the comment list in BlogMgr. In every case it writes the
 * blog id into the param bundle, so the reply can be matched to its blog.
 */
package com.obsalor.youqu.engine;

import android.os.Bundle;

import com.obsalor.youqu.engine.HttpCommand.OnResponseListener;
import com.uq.app.blog.api.BlogPageRes;

import java.util.HashMap;

/**
 * Caches the recommended blogs and the comments of one blog, both keyed by blogId.
 */
public class BlogDetailPageListener implements OnResponseListener {
    final BlogMgr mgr;
    private final long blogId;

    public BlogDetailPageListener(BlogMgr blogmgr,  long blogId) {
        this.mgr = blogmgr;
        this.blogId = blogId;
    }

    /**
     * Empty. All the work happens in afterResponse, which also receives the bundle to fill.
     */
    @Override
    public void onResponse(int requestId, int resultCode, Object resultData) {

    }

    @Override
    public void afterResponse(int requestId, int resultCode,
            Object resultData, Bundle param) {
        if (resultCode == 0) {
            // The data is read as a BlogPageRes only when the result code is 0. A null result
            // skips all caching.
            BlogPageRes data = (BlogPageRes) resultData;
            if (data != null) {
                
                // Users are cached first, whether or not either list is present.
                BlogMgr.cacheUsersOf(mgr, data.getUserlist());

                // Each list is cached only when present; a null list keeps whatever was cached
                // before for this blog.
                if (data.getRecommendBlogList() != null) {
                    if (BlogMgr.getRecommBlogCache(mgr) == null) {
                        // Each cache map is created on first use, the first time a matching list
                        // arrives.
                        BlogMgr.setRecommBlogCache(mgr, new HashMap<>());
                    }
                    BlogMgr.getRecommBlogCache(mgr).remove(blogId);
                    // Stores the whole list for this blog id, replacing any list held before under
                    // the same key.
                    BlogMgr.getRecommBlogCache(mgr).put(blogId, data.getRecommendBlogList());
                }
                if (data.getCommentList() != null) {
                    if (BlogMgr.getCommentCache(mgr) == null) {
                        BlogMgr.setCommentCache(mgr, new HashMap<>());
                    }
                    BlogMgr.getCommentCache(mgr).remove(blogId);
                    BlogMgr.getCommentCache(mgr).put(blogId, data.getCommentList());
                }

            }
        }
        // id is set even when the response failed or the data was null.
        param.putLong("id", blogId);
    }
}
