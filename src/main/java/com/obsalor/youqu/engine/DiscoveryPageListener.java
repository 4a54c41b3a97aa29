/*
 * Applies a discovery-page response to two stores. onResponse rewrites the stored categories, hot
 * blogs and two user groups through the DAO singletons. afterResponse puts the same data into
 * DiscoveryMgr's in-memory lists and user map. Both act only when the result code is 0 and the
 * response is not null. User groups are keyed by type, 2 for the history list and 3 for the recent
 * list, in both the database and the map.
 */
package com.obsalor.youqu.engine;

import android.os.Bundle;

import com.obsalor.youqu.engine.HttpCommand.OnResponseListener;
import com.obsalor.youqu.engine.dao.CategoryDao;
import com.obsalor.youqu.engine.dao.HotBlogDao;
import com.obsalor.youqu.engine.dao.UserDao;
import com.uq.app.discovery.api.DiscoveryPageRes;

import java.util.ArrayList;
import java.util.HashMap;

public class DiscoveryPageListener implements OnResponseListener {
    final DiscoveryMgr mgr;

    public DiscoveryPageListener(DiscoveryMgr discoverymgr) {
	    this.mgr = discoverymgr;
    }
	
    @Override
    public void onResponse(int requestId, int resultCode, Object resultData) {
        if(resultCode == 0){
            DiscoveryPageRes data = (DiscoveryPageRes) resultData;
		    if(data != null){
			    // Each table is emptied before inserting, so stored rows reflect only the latest
			    // response instead of accumulating.
			    CategoryDao.Instance().deleteAll();
			    CategoryDao.Instance().insertCategorys(data.getCategoryList());
			    HotBlogDao.Instance().deleteAll();
			    HotBlogDao.Instance().insertHotBlogs(data.getHotBlogList());
			    //历史
			    UserDao.Instance().deleteUsersByType(2);
			    UserDao.Instance().insertUsers(2,data.getFunUserHistoryList());
			    //最近
			    UserDao.Instance().deleteUsersByType(3);
			    UserDao.Instance().insertUsers(3,data.getFunUserRecentList());
		    }
		}
    }

    @Override
    public void afterResponse(int requestId, int resultCode,
            Object resultData,Bundle param) {
        if(resultCode == 0){
            DiscoveryPageRes data = (DiscoveryPageRes) resultData;
        	if(data != null){
        	    // The category list is cleared and refilled rather than swapped, so code holding
        	    // that same list object sees the new contents. A null category list in the
        	    // response leaves it empty.
        	    if (DiscoveryMgr.getCategoryList(mgr) == null) {
        	        DiscoveryMgr.setCategoryList(mgr, new ArrayList<>());
        	    }
        	    DiscoveryMgr.getCategoryList(mgr).clear();
        	    if (data.getCategoryList() != null) {
        	        DiscoveryMgr.getCategoryList(mgr).addAll(data.getCategoryList());
        	    }
        	    // Unlike the two lists, the user map receives the response's lists directly, so an
        	    // entry can be null.
        	    if (DiscoveryMgr.getUserCache(mgr) == null) {
                    DiscoveryMgr.setUserCache(mgr, new HashMap<>());
                }
        	    DiscoveryMgr.getUserCache(mgr).remove(2);
        	    DiscoveryMgr.getUserCache(mgr).put(2, data.getFunUserHistoryList());
        	    DiscoveryMgr.getUserCache(mgr).remove(3);
                DiscoveryMgr.getUserCache(mgr).put(3, data.getFunUserRecentList());
        	    // The hot-blog list follows the same clear-and-refill rule as the categories.
        	    if (DiscoveryMgr.getHotBlogList(mgr) == null) {
        	        DiscoveryMgr.setHotBlogList(mgr, new ArrayList<>());
        	    }
        	    DiscoveryMgr.getHotBlogList(mgr).clear();
        	    if (data.getHotBlogList() != null) {
        	        DiscoveryMgr.getHotBlogList(mgr).addAll(data.getHotBlogList());
        	    }
        	}
        }
    }
}
