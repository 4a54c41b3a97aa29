/*
 * Caches the extras of one blog page response under the given id, in BlogMgr maps that are created
 * on first use: the response's users, its recommended blogs and its comment list. Nothing is
 * written to the database.
 */
package com.obsalor.youqu.engine;

import android.os.Bundle;

import com.uq.app.blog.api.BlogPageRes;

import java.util.HashMap;

public class BlogPageListener
		implements HttpCommand.OnResponseListener {
	public BlogPageListener(BlogMgr manager, long id) {
		this.manager = manager;
		this.id = id;
	}

	public void onResponse(int cmdId, int code, Object data) {
	}

	public void afterResponse(int cmdId, int code, Object data, Bundle bundle) {
		if (code == 0) {
			BlogPageRes res = (BlogPageRes) data;
			if (res != null) {
				BlogMgr.cacheUsersOf(manager, res.getUserlist());
				if (res.getRecommendBlogList() != null) {
					if (BlogMgr.getRecommBlogCache(manager) == null) {
						BlogMgr.setRecommBlogCache(manager, new HashMap());
					}
					// A non-null list replaces the old one for this id; a null list leaves the
					// earlier cache entry in place.
					BlogMgr.getRecommBlogCache(manager).remove(Long.valueOf(this.id));
					BlogMgr.getRecommBlogCache(manager).put(Long.valueOf(this.id), res.getRecommendBlogList());
				}

				if (res.getCommentList() != null) {
					if (BlogMgr.getCommentCache(manager) == null) {
						BlogMgr.setCommentCache(manager, new HashMap());
					}
					BlogMgr.getCommentCache(manager).remove(Long.valueOf(this.id));
					BlogMgr.getCommentCache(manager).put(Long.valueOf(this.id), res.getCommentList());
				}
			}
		}

		// The id goes into the bundle even when the request failed.
		bundle.putLong("id", this.id);
	}

	private final long id;
	final BlogMgr manager;
}
