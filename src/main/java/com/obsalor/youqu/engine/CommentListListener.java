/*
 * Appends one fetched page of comments for an id to BlogMgr's comment cache and also caches the
 * page's users; the database is not touched. Pages are added at the end, so successive calls build
 * the list in request order.
 */
package com.obsalor.youqu.engine;

import android.os.Bundle;

import com.uq.app.comment.api.CommentListRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommentListListener
		implements HttpCommand.OnResponseListener {
	public CommentListListener(BlogMgr manager, long id) {
		this.manager = manager;
		this.id = id;
	}

	public void onResponse(int cmdId, int code, Object data) {
	}

	public void afterResponse(int cmdId, int code, Object data, Bundle bundle) {
		if (code == 0) {
			CommentListRes res = (CommentListRes) data;
			if (res != null) {
				BlogMgr.cacheUsersOf(manager, res.getUserList());

				if (res.getCommentList() != null) {
					if (BlogMgr.getCommentCache(manager) == null) {
						BlogMgr.setCommentCache(manager, new HashMap());
					}

					List commentlist = (List) BlogMgr.getCommentCache(manager).get(Long.valueOf(this.id));

					if (commentlist == null) {
						commentlist = new ArrayList();
					}
					// For example, 20 cached comments plus a page of 15 give 35 under the same id.
					commentlist.addAll(res.getCommentList());
					BlogMgr.getCommentCache(manager).remove(Long.valueOf(this.id));
					BlogMgr.getCommentCache(manager).put(Long.valueOf(this.id), commentlist);
				}
			}
		}

		// Count stays 20 whatever the page size or code.
		bundle.putInt("count", 20);
	}

	private final long id;
	final BlogMgr manager;
}
