/*
 * Background thread that trims BlogMgr's read blog ids to the last 200 in the set's iteration
 * order. It then rewrites the stored read ids with them and clears the manager's reference to its
 * saver thread.
 */
package com.obsalor.youqu.engine;

import com.obsalor.youqu.engine.dao.BlogReadedIdDao;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public class ReadedIdSaver extends Thread {
	final BlogMgr manager;

	public ReadedIdSaver(BlogMgr manager) {
		this.manager = manager;
	}

	public void run() {
		if (BlogMgr.getReadedBlogIds(manager) != null) {
			// keep only the last 200 read ids
			if (BlogMgr.getReadedBlogIds(manager).size() > 200) {
				// For example, 230 ids give step 30, keeping entries 30 through 229, the last 200
				// in iteration order.
				int step = BlogMgr.getReadedBlogIds(manager).size() - 200;
				BlogMgr.setReadedBlogIds(manager, new LinkedHashSet(
						new ArrayList(BlogMgr.getReadedBlogIds(manager)).subList(step, step + 200)));
			}

			BlogReadedIdDao.Instance().deleteAll();
			BlogReadedIdDao.Instance().insertBlogIds(BlogMgr.getReadedBlogIds(manager));
			// The thread reference is cleared only when read ids exist; with null ids it is left
			// set.
			BlogMgr.setReadedCacheThread(manager, null);
		}
	}
}
