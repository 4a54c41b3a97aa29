/*
 * Handles the response to a request for more home blogs. onResponse does nothing; afterResponse
 * merges the page into the manager's shared blog-list cache and always fills the bundle.
 */
package com.obsalor.youqu.engine;

import android.os.Bundle;

import com.uq.app.blog.api.BlogDTO;
import com.uq.app.blog.api.BlogListRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BlogLoadMoreListener
		implements HttpCommand.OnResponseListener {
	public BlogLoadMoreListener(BlogMgr manager) {
		this.manager = manager;
	}

	public void onResponse(int cmdId, int code, Object data) {
	}

	/**
	 * On success, appends the page to the in-memory home list under key 0,0,0; nothing is written
	 * to the database.
	 */
	public void afterResponse(int cmdId, int code, Object data, Bundle bundle) {
		if (code == 0) {
			BlogListRes res = (BlogListRes) data;
			if (res != null) {
				// Users are cached even when the blog list is null.
				BlogMgr.cacheUsersOf(manager, res.getUserlist());

				List<BlogDTO> blogs = res.getBloglist();
				// A null page leaves the cached list as it is.
				if (blogs != null) {
					if (BlogMgr.getBlogListCache(manager) == null) {
						BlogMgr.setBlogListCache(manager, new HashMap());
					}

					String key = BlogMgr.createBlogKey(0L, 0L, 0L);
					List homeBlogList = (List) BlogMgr.getBlogListCache(manager).get(key);
					if (homeBlogList == null) {
						homeBlogList = new ArrayList();
					}
					// Pages accumulate in arrival order; e.g. two pages of 20 leave 40 entries.
					homeBlogList.addAll(blogs);
					BlogMgr.getBlogListCache(manager).remove(key);
					BlogMgr.getBlogListCache(manager).put(key, homeBlogList);
				}
			}
		}

		// The count is always 20, whatever the response held.
		bundle.putInt("count", 20);
	}

	final BlogMgr manager;
}
