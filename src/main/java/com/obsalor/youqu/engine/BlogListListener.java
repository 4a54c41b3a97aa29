/*
 * Handles a category blog list response in two callbacks. On success with refresh set, onResponse
 * replaces the category's stored blogs and all type-0 users in the database. afterResponse updates
 * BlogMgr's in-memory cache: refresh replaces the list under the category key, otherwise the page
 * is appended to it. Non-refresh pages reach only the cache and are never written to the database.
 */
package com.obsalor.youqu.engine;

import android.os.Bundle;

import com.obsalor.youqu.engine.dao.BlogDao;
import com.obsalor.youqu.engine.dao.UserDao;
import com.uq.app.blog.api.BlogDTO;
import com.uq.app.blog.api.BlogListRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BlogListListener
		implements HttpCommand.OnResponseListener {
	public BlogListListener(BlogMgr manager, boolean refresh, long categoryId) {
		this.manager = manager;
		this.refresh = refresh;
		this.categoryId = categoryId;
	}

	public void onResponse(int cmdId, int code, Object data) {
		if (code == 0) {
			BlogListRes res = (BlogListRes) data;
			if (res != null) {
				List<BlogDTO> blogs = res.getBloglist();
				// Deleting before inserting keeps old rows for this category from mixing with the
				// new first page; type-0 users are replaced as a whole, not per category.
				if (this.refresh) {
					BlogDao.Instance().deleteBlogs(categoryId, 0L, 0L);
					BlogDao.Instance().insertBlogs(categoryId, 0L, 0L, blogs);
					UserDao.Instance().deleteUsersByType(0);
					UserDao.Instance().insertUsers(0, res.getUserlist());
				}
			}
		}
	}

	public void afterResponse(int cmdId, int code, Object data, Bundle bundle) {
		if (code == 0) {
			BlogListRes res = (BlogListRes) data;
			if (res != null) {
				BlogMgr.cacheUsersOf(manager, res.getUserlist());

				List<BlogDTO> blogs = res.getBloglist();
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
					// With no cached list yet, the first appended page becomes the whole list.
					List homeBlogList = (List) BlogMgr.getBlogListCache(manager).get(key);
					if (homeBlogList == null) {
						homeBlogList = new ArrayList();
					}
					homeBlogList.addAll(blogs);
					BlogMgr.getBlogListCache(manager).remove(key);
					BlogMgr.getBlogListCache(manager).put(key, homeBlogList);
				}
			}
		}

		// Both keys are written even when the code is not 0 or data is null.
		bundle.putInt("count", 20);
		bundle.putLong("id", this.categoryId);
	}

	final BlogMgr manager;
	private final boolean refresh;
	private final long categoryId;
}
