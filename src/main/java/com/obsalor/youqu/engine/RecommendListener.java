/*
 * Records a successful recommend by marking the blog hasRecommended and raising its like count by
 * one. This happens first in the database row in onResponse, then in BlogMgr's cached copy in
 * afterResponse. A store without the blog is skipped. The two counts are raised separately, each
 * from its own current value.
 */
package com.obsalor.youqu.engine;

import android.os.Bundle;

import com.obsalor.youqu.engine.dao.BlogDao;
import com.uq.app.blog.api.BlogDTO;

public class RecommendListener
		implements HttpCommand.OnResponseListener {
	public RecommendListener(BlogMgr manager, long blogId, long categoryId, long userId, long groupId) {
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
				dto.setHasRecommended(Boolean.valueOf(true));
				// A null like count becomes 1; otherwise it is incremented, e.g. 4 becomes 5.
				dto.setLikenum(Long.valueOf(dto.getLikenum() != null ? dto.getLikenum().longValue() + 1L : 1L));

				BlogDao.Instance().updateBlog(categoryId, userId, groupId, dto);
			}
		}
	}

	public void afterResponse(int cmdId, int code, Object data, Bundle bundle) {
		if (code == 0) {
			// getBlog takes category, group, user and blog ids in that order.
			BlogDTO blog = this.manager.getBlog(categoryId, groupId, userId, blogId);
			if (blog != null) {
				blog.setHasRecommended(Boolean.valueOf(true));
				// The cached count is raised on its own, so it matches the database count only if
				// the two matched before.
				blog.setLikenum(Long.valueOf(blog.getLikenum() != null ? blog.getLikenum().longValue() + 1L : 1L));
			}
		}
		// Both ids are put into the bundle even when the code is not 0.
		bundle.putLong("blog_id", blogId);
		bundle.putLong("category_id", categoryId);
	}

	private final long blogId;
	private final long categoryId;
	private final long userId;
	private final long groupId;
	final BlogMgr manager;
}
