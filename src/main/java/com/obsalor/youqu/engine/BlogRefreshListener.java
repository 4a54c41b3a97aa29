/*
 * Merges newly fetched home blogs into local state. On success it records the first received
 * blog's id as the last refresh id and passes the blogs through BlogMgr.filterBlogsOf with the
 * stored blog ids and read ids. It puts the remaining blogs in front of three lists: the stored
 * home blogs (written back capped at 20), the stored blog ids (capped at 500) and the cached list
 * under key (0, 0, 0). The bundle's count is the number of blogs kept after filtering.
 */
package com.obsalor.youqu.engine;

import android.os.Bundle;

import com.obsalor.youqu.engine.dao.BlogHomeDao;
import com.obsalor.youqu.engine.dao.BlogIdDao;
import com.obsalor.youqu.engine.dao.UserDao;
import com.uq.app.blog.api.BlogDTO;
import com.uq.app.blog.api.BlogListRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BlogRefreshListener
		implements HttpCommand.OnResponseListener {
	public BlogRefreshListener(BlogMgr manager, Config config) {
		this.manager = manager;
		this.config = config;
	}

	public void onResponse(int cmdId, int code, Object data) {
	}

	public void afterResponse(int cmdId, int code, Object data, Bundle bundle) {
		int count = 0;
		if (code == 0) {
			BlogListRes res = (BlogListRes) data;
			if (res != null) {
				List blogs = res.getBloglist();
				if ((blogs != null) && (!blogs.isEmpty())) {
					BlogDTO firstBlog = (BlogDTO) blogs.get(0);
					if ((firstBlog != null) && (firstBlog.getBlogid() != null)) {
						// The id is taken before filtering, so it belongs to the newest received
						// blog even if that blog is later filtered out.
						this.config.setLastRefreshBlogId(firstBlog.getBlogid());
					}
				}
				List blogIds = BlogIdDao.Instance().queryBlogIds();
				blogs = BlogMgr.filterBlogsOf(manager, blogs, blogIds, BlogMgr.getReadedBlogIds(manager));
				if ((blogs != null) && (!blogs.isEmpty())) {
					count = blogs.size();

					List homeBlogs = BlogHomeDao.Instance().queryBlogs();
					if (homeBlogs == null) {
						homeBlogs = new ArrayList();
					}
					homeBlogs.addAll(0, blogs);
					BlogHomeDao.Instance().deleteAll();
					BlogMgr.cacheUsersOf(manager, res.getUserlist());

					List homeUsers = null;
					// Only the first 20 home blogs are stored; for example, 5 new blogs on top of
					// 18 stored give 23, of which the first 20 are written and their users
					// collected.
					if (homeBlogs.size() > 20) {
						homeUsers = BlogMgr.collectBlogUsersOf(manager, homeBlogs.subList(0, 20));
						BlogHomeDao.Instance().insertBlogs(homeBlogs.subList(0, 20));
					} else {
						homeUsers = BlogMgr.collectBlogUsersOf(manager, homeBlogs);
						BlogHomeDao.Instance().insertBlogs(homeBlogs);
					}
					// Type-0 users are replaced by exactly the users of the home blogs just
					// stored.
					UserDao.Instance().deleteUsersByType(0);
					UserDao.Instance().insertUsers(0, homeUsers);

					List newBlogIds = BlogMgr.collectBlogIdsOf(manager, blogs);

					if (blogIds == null) {
						blogIds = new ArrayList();
					}
					// New ids go in front of stored ones and only the first 500 are written back,
					// so the oldest ids are dropped.
					blogIds.addAll(0, newBlogIds);
					BlogIdDao.Instance().deleteAll();
					if (blogIds.size() > 500)
						BlogIdDao.Instance().insertBlogIds(blogIds.subList(0, 500));
					else {
						BlogIdDao.Instance().insertBlogIds(blogIds);
					}
					if (BlogMgr.getBlogListCache(manager) == null) {
						BlogMgr.setBlogListCache(manager, new HashMap());
					}

					// Unlike the database copy, the in-memory home list is not capped.
					String key = BlogMgr.createBlogKey(0L, 0L, 0L);
					List homeBlogList = (List) BlogMgr.getBlogListCache(manager).get(key);
					if (homeBlogList == null) {
						homeBlogList = new ArrayList();
					}
					homeBlogList.addAll(0, blogs);
					BlogMgr.getBlogListCache(manager).remove(key);
					BlogMgr.getBlogListCache(manager).put(key, homeBlogList);
				}
			}
		}

		// Count stays 0 on failure, on null data, or when filtering leaves no blogs.
		bundle.putInt("count", count);
	}

	final BlogMgr manager;
	private final Config config;
}
