/*
 * Once a comment request succeeds, raises the blog's comment count by one in two places: the
 * database row in onResponse and BlogMgr's in-memory copy in afterResponse. Each is found by blog,
 * category, user and group ids, and a store without the blog is skipped.
 */
package com.obsalor.youqu.engine;

import android.os.Bundle;

import com.obsalor.youqu.engine.dao.BlogDao;
import com.uq.app.blog.api.BlogDTO;

public class CommentCountListener
		implements HttpCommand.OnResponseListener {
	public CommentCountListener(BlogMgr manager, long blogId, long categoryId, long userId, long groupId) {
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
				// A null count becomes 1; e.g. 7 becomes 8.
				dto.setCommentnum(Long.valueOf(dto.getCommentnum() != null ? dto.getCommentnum().longValue() + 1L : 1L));
				BlogDao.Instance().updateBlog(categoryId, userId, groupId, dto);
			}
		}
	}

	public void afterResponse(int cmdId, int code, Object data, Bundle bundle) {
		if (code == 0) {
			// getBlog takes category, group, user and blog ids in that order, unlike queryBlog,
			// which starts with the blog id.
			BlogDTO blog = this.manager.getBlog(categoryId, groupId, userId, blogId);
			if (blog != null) {
				blog.setCommentnum(Long.valueOf(blog.getCommentnum() != null ? blog.getCommentnum().longValue() + 1L : 1L));
			}
		}
		// The blog and category ids go into the bundle whatever the code.
		bundle.putLong("blog_id", blogId);
		bundle.putLong("category_id", categoryId);
	}

	private final long blogId;
	private final long categoryId;
	private final long userId;
	private final long groupId;
	final BlogMgr manager;
}
