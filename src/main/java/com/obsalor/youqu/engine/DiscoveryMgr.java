/*
 * Supplies the discovery screen's data: category lists, hot blog lists and per-type user lists.
 * Each is cached in memory and loaded from its DAO when it is not cached yet. The refresh methods
 * send GET requests through the inherited mRPCClient and pass the responses to listener objects
 * built with this manager, while the static accessors let outside code read and replace the
 * caches. deleteAll empties the DAO tables only, so the in-memory lists keep their contents until
 * they are replaced.
 */
package com.obsalor.youqu.engine;

import android.content.Context;

import com.obsalor.youqu.engine.dao.CategoryDao;
import com.obsalor.youqu.engine.dao.HotBlogDao;
import com.obsalor.youqu.engine.dao.UserDao;
import com.uq.app.blog.api.BlogDTO;
import com.uq.app.category.api.CategoryDTO;
import com.uq.app.discovery.api.DiscoveryPageRes;
import com.uq.app.discovery.api.FunUserListRes;
import com.uq.app.discovery.api.HotBlogListRes;
import com.uq.app.user.api.UserData;

import java.util.HashMap;
import java.util.List;

public class DiscoveryMgr extends BaseMgr {

	private List<CategoryDTO> categories;
	private List<HotBlogListRes> hotBlogs;

	/**
	 * Keyed by user type. An entry is added on the first getUsers call for a type, even when the
	 * DAO returned null or an empty list.
	 */
	private HashMap<Integer, List<UserData>> userCache;
	
	// 返回结果个数
	public static final int REQUEST_COUNT = 20;

	public static void setUserCache(DiscoveryMgr mgr, HashMap<Integer, List<UserData>> userCache) {
		mgr.userCache = userCache;
	}

	public static HashMap<Integer, List<UserData>> getUserCache(DiscoveryMgr mgr) {
		return mgr.userCache;
	}

	public static List<CategoryDTO> getCategoryList(DiscoveryMgr mgr) {
		return mgr.categories;
	}

	public static void setCategoryList(DiscoveryMgr mgr, List<CategoryDTO> categories) {
		mgr.categories = categories;
	}

	public static void setHotBlogList(DiscoveryMgr mgr, List<HotBlogListRes> hotBlogs) {
		mgr.hotBlogs = hotBlogs;
	}

	public static List<HotBlogListRes> getHotBlogList(DiscoveryMgr mgr) {
		return mgr.hotBlogs;
	}

	protected DiscoveryMgr() {
		super("RPC-DiscoveryMgr");
	}

	@Override
	void initRpcClient(Context context) {
		super.initRpcClient(context);
		
	}

	public void deleteAll() {
		CategoryDao.Instance().deleteAll();
		UserDao.Instance().deleteUsersByType(YQEngine.UserType.TYPE_FUN_HISTORY);
		UserDao.Instance().deleteUsersByType(YQEngine.UserType.TYPE_FUN_RECENT);
		HotBlogDao.Instance().deleteAll();
	}

	/**
	 * A null or empty cache falls through to a DAO query, so an empty table is queried again on
	 * every call.
	 */
	public List<CategoryDTO> getCategories() {
		if (categories != null && !categories.isEmpty()) {
			return categories;
		} 
		categories = CategoryDao.Instance().queryCategorys();
		return categories;
	}

	public List<HotBlogListRes> getHotBlogs() {
		if (hotBlogs != null && !hotBlogs.isEmpty()) {
			return hotBlogs;
		} 
		hotBlogs = HotBlogDao.Instance().queryBlogs();
		return hotBlogs;
	}

	/**
	 * typeId is a position in the in-memory hotBlogs list, which this method does not load from
	 * the DAO; with three lists loaded, a typeId of 3 or -1 returns null. The blog is then found
	 * by id inside that list through BlogMgr.
	 */
	public BlogDTO getHotBlog(int typeId, long blogId) {
		if (hotBlogs == null || typeId < 0 || typeId >= hotBlogs.size()) {
			return null;
		}
		HotBlogListRes hotBlog = hotBlogs.get(typeId);
		if (hotBlog == null) {
			return null;
		}
		return YQEngine.singleton().getBlogMgr().getBlog(hotBlog.getBlogList(), blogId);
	}

	/**
	 * Once a type is cached, its list is returned without querying the DAO again, so new rows
	 * appear only after the cache is replaced through setUserCache.
	 */
	public List<UserData> getUsers(int userType) {
		List<UserData> users = null;
		if (userCache != null && userCache.containsKey(userType)) {
			users = userCache.get(userType);
		} else {
			users = UserDao.Instance().queryUsers(userType);
			if (userCache == null)
				userCache = new HashMap<Integer, List<UserData>>();
			userCache.put(userType, users);
		}
		return users;
	}
	
	public int refreshDiscoveryList() {
		DiscoveryPageListener l = new DiscoveryPageListener(this);
		return mRPCClient.runGet("/discovery/page/get", null, DiscoveryPageRes.class, l, null);
	}
	
	/**
	 * Asks for one page of REQUEST_COUNT users: startIndex 40 sends startindex 40 with pagesize
	 * 20. forceRefreash is passed to the listener unchanged.
	 */
	public int refreshHistoryUsers(int startIndex, boolean forceRefreash) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("startindex", startIndex);
		params.put("pagesize", REQUEST_COUNT);
		
		FunUserHistoryListener l = new FunUserHistoryListener(this, forceRefreash);
		
		return mRPCClient.runGet("/discovery/funuser/list/history/get", params, FunUserListRes.class, l, null);
	}
	
	/**
	 * Uses the same paging as refreshHistoryUsers, but against the recent-user path and with a
	 * FunUserRecentListener.
	 */
	public int refreshRecentUsers(int startIndex, boolean forceRefreash) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("startindex", startIndex);
		params.put("pagesize", REQUEST_COUNT);
		
		FunUserRecentListener l = new FunUserRecentListener(this, forceRefreash);
		
		return mRPCClient.runGet("/discovery/funuser/list/recent/get", params, FunUserListRes.class, l, null);
	}
}
