/*
 * Clears a blog's favorite mark after the server call succeeds. onResponse sets hasFavorites to
 * false in the database row, and afterResponse sets it on BlogMgr's cached copy. Either step does
 * nothing if its store lacks the blog.
 */
package com.obsalor.youqu.engine;

import android.os.Bundle;

import com.obsalor.youqu.engine.dao.BlogDao;
import com.uq.app.blog.api.BlogDTO;

public class FavoriteRemoveListener
		implements HttpCommand.OnResponseListener {
	public FavoriteRemoveListener(BlogMgr manager, long blogId, long categoryId, long userId, long groupId) {
		this.manager = manager;
		this.blogId = blogId;
		this.categoryId = categoryId;
		this.userId = userId;
		this.groupId = groupId;
	}

	public void onResponse(int cmdId, int code, Object data) {
		if (code == 0) {
			BlogDTO dto = BlogDao.Instance().queryBlog(blogId, categoryId, userId, groupId);
			if (dto != null) {
				dto.setHasFavorites(Boolean.valueOf(false));
				BlogDao.Instance().updateBlog(categoryId, userId, groupId, dto);
			}
		}
	}

	public void afterResponse(int cmdId, int code, Object data, Bundle bundle) {
		if (code == 0) {
			// getBlog's argument order is category, group, user, blog, unlike queryBlog above.
			BlogDTO blog = this.manager.getBlog(categoryId, groupId, userId, blogId);
			if (blog != null)
				blog.setHasFavorites(Boolean.valueOf(false));
		}
		// Blog and category ids are returned to the caller regardless of the code.
		bundle.putLong("blog_id", blogId);
		bundle.putLong("category_id", categoryId);
	}

	private final long blogId;
	private final long categoryId;
	private final long userId;
	private final long groupId;
	final BlogMgr manager;
}
