/*
 * Handles a blog-list response filtered by owner. It caches the response's users through BlogMgr,
 * then stores the blog list in BlogMgr's shared cache map under createBlogKey(0, 0, userId). The
 * constructor flag chooses between replacing the cached list and appending to it. After that,
 * whatever the result, the Bundle passed with the message receives a count of 20 and the user id.
 */
package com.obsalor.youqu.engine;

import android.os.Bundle;

import com.obsalor.youqu.engine.HttpCommand.OnResponseListener;
import com.uq.app.blog.api.BlogDTO;
import com.uq.app.blog.api.BlogListRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BlogListByOwnerListener implements OnResponseListener {
    final BlogMgr mgr;
    private final boolean replaceExisting;
    private final long userId;

    public BlogListByOwnerListener(BlogMgr blogmgr,
            boolean replaceOrAppend, long userId) {
        this.mgr = blogmgr;
        replaceExisting = replaceOrAppend;
        this.userId = userId;

    }

    @Override
    public void onResponse(int requestId, int resultCode, Object resultData) {

    }

    @Override
    public void afterResponse(int requestId, int resultCode,
            Object resultData, Bundle param) {
        if (resultCode == 0) {
            BlogListRes data = (BlogListRes) resultData;
            if (data != null) {
                
                BlogMgr.cacheUsersOf(mgr, data.getUserlist());
                List<BlogDTO> result = data.getBloglist();
                String key;
                if (replaceExisting) {
                    if (BlogMgr.getBlogListCache(mgr) == null) {
                        BlogMgr.setBlogListCache(mgr, new HashMap<String, List<BlogDTO>>());
                    }
                    // The id goes in the third argument of createBlogKey, whereas the by-id
                    // listener passes it as the second.
                    key = BlogMgr.createBlogKey(0, 0, userId);
                    BlogMgr.getBlogListCache(mgr).remove(key);
                    // Replacing stores the received list as is, including null, which discards
                    // whatever was cached for this owner.
                    BlogMgr.getBlogListCache(mgr).put(key, result);
                } else {
                    // A null list in append mode changes nothing. Otherwise new entries are added
                    // after the cached ones and the same list is put back.
                    if (result != null) {
                        if (BlogMgr.getBlogListCache(mgr) == null) {
                            BlogMgr.setBlogListCache(mgr, new HashMap<String, List<BlogDTO>>());
                        }
                        key = BlogMgr.createBlogKey(0, 0, userId);
                        List<BlogDTO> list = BlogMgr.getBlogListCache(mgr).get(key);
                        if (list == null) {
                            list = new ArrayList<BlogDTO>();
                        }
                        list.addAll(result);
                        BlogMgr.getBlogListCache(mgr).remove(key);
                        BlogMgr.getBlogListCache(mgr).put(key, list);
                    }
                }

            }
        }
        // Written for every result code, including failures.
        param.putInt("count", 20);
        param.putLong("id", userId);
    }
}
