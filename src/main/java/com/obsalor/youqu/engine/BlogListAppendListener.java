/*
 * Handles a category blog list response by updating only BlogMgr's in-memory cache; onResponse
 * does nothing and no database is touched. On success it caches the response's users, then either
 * replaces the category's cached list (refresh) or appends the new page to it. Count 20 and the
 * category id are then written into the bundle whatever the code.
 */
package com.obsalor.youqu.engine;

import android.os.Bundle;

import com.uq.app.blog.api.BlogDTO;
import com.uq.app.blog.api.BlogListRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BlogListAppendListener
		implements HttpCommand.OnResponseListener {
	public BlogListAppendListener(BlogMgr manager, boolean refresh, long categoryId) {
		this.manager = manager;
		this.refresh = refresh;
		this.categoryId = categoryId;
	}

	public void onResponse(int cmdId, int code, Object data) {
	}

	public void afterResponse(int cmdId, int code, Object data, Bundle bundle) {
		if (code == 0) {
			BlogListRes res = (BlogListRes) data;
			if (res != null) {
				BlogMgr.cacheUsersOf(manager, res.getUserlist());

				List<BlogDTO> blogs = res.getBloglist();
				// On refresh the list under key (categoryId, 0, 0) is replaced outright, even when
				// the server list is null.
				if (this.refresh) {
					if (BlogMgr.getBlogListCache(manager) == null) {
						BlogMgr.setBlogListCache(manager, new HashMap());
					}

					String key = BlogMgr.createBlogKey(this.categoryId, 0L, 0L);
					BlogMgr.getBlogListCache(manager).remove(key);
					BlogMgr.getBlogListCache(manager).put(key, blogs);
				} else if (blogs != null) {
					if (BlogMgr.getBlogListCache(manager) == null) {
						BlogMgr.setBlogListCache(manager, new HashMap());
					}

					String key = BlogMgr.createBlogKey(this.categoryId, 0L, 0L);
					List homeBlogList = (List) BlogMgr.getBlogListCache(manager).get(key);
					if (homeBlogList == null) {
						homeBlogList = new ArrayList();
					}
					// New pages go after the earlier ones; for example, 20 cached blogs plus a
					// page of 20 give 40 under the same key.
					homeBlogList.addAll(blogs);
					BlogMgr.getBlogListCache(manager).remove(key);
					BlogMgr.getBlogListCache(manager).put(key, homeBlogList);
				}
			}
		}

		// Count is fixed at 20 rather than the number of blogs received.
		bundle.putInt("count", 20);
		bundle.putLong("id", this.categoryId);
	}

	final BlogMgr manager;
	private final boolean refresh;
	private final long categoryId;
}
