/*
 * Serves blog data to the UI from memory, the local DAOs and the server. Blog lists are cached per
 * category/owner/tag key, alongside users, recommended blogs per blog, comments per blog, read
 * blog ids and ids seen while scrolling; a list cache miss is filled from BlogHomeDao or BlogDao
 * and then kept in memory. Each request method builds a query map or a body DTO, sends it through
 * the inherited mRPCClient with a listener object that receives this manager, and returns the
 * request id that cancelRequest accepts. initRpcClient must have run before any request method.
 * The static accessors let other classes read and replace the private caches.
 */
package com.obsalor.youqu.engine;

import android.content.Context;

import com.google.gson.Gson;
import com.obsalor.youqu.engine.dao.BlogDao;
import com.obsalor.youqu.engine.dao.BlogHomeDao;
import com.obsalor.youqu.engine.dao.BlogReadedIdDao;
import com.obsalor.youqu.engine.dao.UserDao;
import com.obsalor.youqu.util.CrashHandler;
import com.obsalor.youqu.util.GsonUtil;
import com.uq.app.action.api.ActionData;
import com.uq.app.action.api.FavoritesData;
import com.uq.app.action.api.FavoritesRes;
import com.uq.app.blog.api.BlogDTO;
import com.uq.app.blog.api.BlogListRes;
import com.uq.app.blog.api.BlogPageRes;
import com.uq.app.comment.api.CommentData;
import com.uq.app.comment.api.CommentListRes;
import com.uq.app.comment.api.CommentParam;
import com.uq.app.comment.api.CommentRes;
import com.uq.app.common.dto.CommonRes;
import com.uq.app.common.dto.ObjectType;
import com.uq.app.system.api.ExpoBlogListParam;
import com.uq.app.user.api.UserData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

public class BlogMgr extends BaseMgr {
	public static final String TAG = "BlogMgr";
	/**
	 * Page size sent as "pagesize" by every blog list request below.
	 */
	public static final int BLOG_REQUEST_COUNT = 20;
	public static final int MAX_HISTORY_READ_COUNT = 500;
	public static final int MAX_CACHE_SIZE = 20;
	public static final int MAX_READED_BLOG_ID = 200;
	/**
	 * Keyed by createBlogKey strings; a value may be null, because getBlogList stores whatever the
	 * DAO returned.
	 */
	private HashMap<String, List<BlogDTO>> blogListCache;
	private HashMap<Long, UserData> userCache;
	private HashMap<Long, List<BlogDTO>> recommBlogCache;
	private HashMap<Long, List<CommentData>> commentCache;
	/**
	 * Insertion-ordered and free of duplicates; restored from BlogReadedIdDao in the constructor
	 * and written back by ReadedIdSaver.
	 */
	private LinkedHashSet<Long> readedBlogIds;
	/**
	 * Ids collected while the user scrolls, sent in one batch by uploadScrollCache.
	 */
	private HashSet<Long> scrollBlogIds;
	/**
	 * Non-null while a saver thread is referenced; updateReadedCache starts a new one only when
	 * this is null, and setReadedCacheThread is the only shown way to reset it.
	 */
	private Thread readedCacheThread;

	// static accessors for the manager's private state
	public static void setBlogListCache(BlogMgr mgr, HashMap cache) {
		mgr.blogListCache = cache;
	}

	public static HashMap<String, List<BlogDTO>> getBlogListCache(BlogMgr mgr) {
		return mgr.blogListCache;
	}

	public static void setRecommBlogCache(BlogMgr mgr, HashMap cache) {
		mgr.recommBlogCache = cache;
	}

	public static HashMap getRecommBlogCache(BlogMgr mgr) {
		return mgr.recommBlogCache;
	}

	public static void setCommentCache(BlogMgr mgr, HashMap cache) {
		mgr.commentCache = cache;
	}

	public static HashMap getCommentCache(BlogMgr mgr) {
		return mgr.commentCache;
	}

	public static LinkedHashSet getReadedBlogIds(BlogMgr mgr) {
		return mgr.readedBlogIds;
	}

	public static void setReadedBlogIds(BlogMgr mgr, LinkedHashSet ids) {
		mgr.readedBlogIds = ids;
	}

	public static void setReadedCacheThread(BlogMgr mgr, Thread thread) {
		mgr.readedCacheThread = thread;
	}

	/**
	 * Reads two DAOs while constructing, so those DAO singletons must already be usable: stored
	 * blog users fill userCache and the saved read ids become readedBlogIds.
	 */
	protected BlogMgr() {
		super("RPC-BlogMgr");

		this.cacheUsers(UserDao.Instance().queryUsers(YQEngine.UserType.TYPE_BLOG));
		this.readedBlogIds = BlogReadedIdDao.Instance().queryBlogIds();
	}

	@Override
	void initRpcClient(Context context) {
		super.initRpcClient(context);
	}

	/**
	 * Creates the set lazily; the added id only reaches storage once updateReadedCache runs.
	 */
	public void addBlogIdToReadedCache(long blogId) {
		if (this.readedBlogIds == null) {
			this.readedBlogIds = new LinkedHashSet();
		}

		this.readedBlogIds.add(Long.valueOf(blogId));
	}

	public boolean hasBlogReaded(long blogId) {
		return this.readedBlogIds != null && this.readedBlogIds.contains(Long.valueOf(blogId));
	}

	/**
	 * Calling this again while a saver is still referenced does nothing, so repeated calls never
	 * start a second thread.
	 */
	public void updateReadedCache() {
		if (this.readedCacheThread == null) {
			this.readedCacheThread = new ReadedIdSaver(this);
			this.readedCacheThread.start();
		}

	}

	public void addBlogIdToScrollCahce(long blogId) {
		if (this.scrollBlogIds == null) {
			this.scrollBlogIds = new HashSet();
		}

		this.scrollBlogIds.add(Long.valueOf(blogId));
	}

	private void clearScrollCache() {
		if (this.scrollBlogIds != null) {
			this.scrollBlogIds.clear();
		}

	}

	/**
	 * The set is copied into a list for the request and then cleared at once, without waiting for
	 * the server's reply.
	 */
	public void uploadScrollCache() {
		if (this.scrollBlogIds != null && this.scrollBlogIds.size() > 0) {
			ArrayList list = new ArrayList(this.scrollBlogIds);
			this.uploadBlogIds(list);
			this.clearScrollCache();
		}

	}

	/**
	 * Memory caches are cleared and nulled, so getters return null until the lazy creators rebuild
	 * them; the three DAO stores are wiped as well.
	 */
	public void deleteAll() {
		if (this.blogListCache != null) {
			this.blogListCache.clear();
			this.blogListCache = null;
		}

		if (this.userCache != null) {
			this.userCache.clear();
			this.userCache = null;
		}

		if (this.recommBlogCache != null) {
			this.recommBlogCache.clear();
			this.recommBlogCache = null;
		}

		if (this.commentCache != null) {
			this.commentCache.clear();
			this.commentCache = null;
		}

		if (this.readedBlogIds != null) {
			this.readedBlogIds.clear();
			this.readedBlogIds = null;
		}

		BlogDao.Instance().deleteAll();
		BlogHomeDao.Instance().deleteAll();
		BlogReadedIdDao.Instance().deleteAll();
	}

	public void addBlogIdToCache(long blogId) {
	}

	/**
	 * Uses the same key as getBlogList, so the next getBlogList for these ids reads the DAO again;
	 * for example (3, 0, 0) removes "3-0-0".
	 */
	public void clearCache(long categoryId, long ownerId, long tagId) {
		String cacheKey = createBlogKey(categoryId, ownerId, tagId);
		if (this.blogListCache != null && this.blogListCache.containsKey(cacheKey)) {
			this.blogListCache.remove(cacheKey);
		}

	}

	/**
	 * Returns null both when the cache does not exist and when the id has no entry; the DAOs are
	 * never consulted.
	 */
	public List<BlogDTO> getRecommBlogs(long id) {
		List blogs = null;
		if (this.recommBlogCache != null && this.recommBlogCache.containsKey(Long.valueOf(id))) {
			blogs = this.recommBlogCache.get(Long.valueOf(id));
		}

		return blogs;
	}

	public List<CommentData> getComments(long blogId) {
		List comments = null;
		if (this.commentCache != null && this.commentCache.containsKey(Long.valueOf(blogId))) {
			comments = this.commentCache.get(Long.valueOf(blogId));
		}

		return comments;
	}

	public void clearCommentCache(long blogId) {
		if (this.commentCache != null && this.commentCache.containsKey(Long.valueOf(blogId))) {
			this.commentCache.remove(Long.valueOf(blogId));
		}

	}

	public void clearRecommCache(long blogId) {
		if (this.recommBlogCache != null && this.recommBlogCache.containsKey(Long.valueOf(blogId))) {
			this.recommBlogCache.remove(Long.valueOf(blogId));
		}

	}

	/**
	 * Users with a null id are skipped; removing before putting leaves the newest object for each
	 * id in the map.
	 */
	private void cacheUser(UserData user) {
		if (user != null && user.getUserid() != null) {
			if (this.userCache == null) {
				this.userCache = new HashMap();
			}

			if (this.userCache.containsKey(user.getUserid())) {
				this.userCache.remove(user.getUserid());
			}

			this.userCache.put(user.getUserid(), user);
		}

	}

	public static void cacheUsersOf(BlogMgr mgr, List users) {
		mgr.cacheUsers(users);
	}

	private void cacheUsers(List<UserData> users) {
		if (users != null) {
			for (int i = 0; i < users.size(); ++i) {
				UserData user = users.get(i);
				this.cacheUser(user);
			}
		}

	}

	/**
	 * Same lookup as getAuthor; both read userCache only and return null on a miss.
	 */
	public UserData getUser(long userId) {
		UserData user = null;
		if (this.userCache != null && this.userCache.containsKey(Long.valueOf(userId))) {
			user = this.userCache.get(Long.valueOf(userId));
		}

		return user;
	}

	public UserData getAuthor(long userId) {
		UserData user = null;
		if (this.userCache != null && this.userCache.containsKey(Long.valueOf(userId))) {
			user = this.userCache.get(Long.valueOf(userId));
		}

		return user;
	}

	/**
	 * On a hit the stored value is returned even if it is null. On a miss, all three ids 0 select
	 * the home list from BlogHomeDao; otherwise BlogDao is queried with arguments in the order
	 * (categoryId, tagId, ownerId). Whatever comes back, null included, is cached, so the DAO is
	 * not asked again for that key until clearCache or deleteAll.
	 */
	public List<BlogDTO> getBlogList(long categoryId, long ownerId, long tagId) {
		List blogs = null;
		String cacheKey = createBlogKey(categoryId, ownerId, tagId);
		if (this.blogListCache != null && this.blogListCache.containsKey(cacheKey)) {
			blogs = this.blogListCache.get(cacheKey);
		} else {
			if (categoryId == 0L && ownerId == 0L && tagId == 0L) {
				blogs = BlogHomeDao.Instance().queryBlogs();
			} else {
				blogs = BlogDao.Instance().queryBlogs(categoryId, tagId, ownerId);
			}

			if (this.blogListCache == null) {
				this.blogListCache = new HashMap();
			}

			this.blogListCache.put(cacheKey, blogs);
		}

		return blogs;
	}

	/**
	 * Position matters: (5, 0, 12) gives "5-0-12" while (5, 12, 0) gives "5-12-0", so owner and
	 * tag lists never share an entry.
	 */
	public static String createBlogKey(long categoryId, long ownerId, long tagId) {
		return String.format("%d-%d-%d", categoryId, ownerId, tagId);
	}

	/**
	 * Looks only in the in-memory list for the key and returns null when that list has not been
	 * loaded.
	 */
	public BlogDTO getBlog(long categoryId, long ownerId, long tagId, long blogId) {
		BlogDTO result = null;
		String key = createBlogKey(categoryId, ownerId, tagId);
		if (this.blogListCache != null) {
			List blogs = this.blogListCache.get(key);
			result = this.getBlog(blogs, blogId);
		}

		return result;
	}

	public BlogDTO getRecommBlog(long recommBlogId, long blogId) {
		BlogDTO result = null;
		if (this.recommBlogCache != null) {
			List blogs = this.recommBlogCache.get(Long.valueOf(recommBlogId));
			result = this.getBlog(blogs, blogId);
		}

		return result;
	}

	/**
	 * Linear scan that returns the first blog whose id matches, skipping null entries and null
	 * ids.
	 */
	public BlogDTO getBlog(List<BlogDTO> blogList, long blogId) {
		if (blogList != null) {
			for (int i = 0; i < blogList.size(); ++i) {
				BlogDTO blog = blogList.get(i);
				if (blog != null && blog.getBlogid() != null && blog.getBlogid().longValue() == blogId) {
					return blog;
				}
			}
		}

		return null;
	}

	public static List filterBlogsOf(BlogMgr mgr, List blogs, List blogIds, LinkedHashSet readedBlogIds) {
		return mgr.filterBlogs(blogs, blogIds, readedBlogIds);
	}

	/**
	 * When both exclusion collections are null or empty the same list instance is returned, not a
	 * copy. Otherwise a new list holds the blogs whose id is in neither, or null when none survive
	 * or blogs is empty. Example: blogs with ids 1, 2, 3, blogIds [2] and readed {3} give a list
	 * holding only blog 1.
	 */
	private List<BlogDTO> filterBlogs(List<BlogDTO> blogs, List<Long> blogIds,
			LinkedHashSet<Long> readedBlogIds) {
		List result = null;
		if ((blogIds == null || blogIds.isEmpty()) && (readedBlogIds == null || readedBlogIds.isEmpty())) {
			result = blogs;
		} else if (blogs != null && !blogs.isEmpty()) {
			for (int i = 0; i < blogs.size(); ++i) {
				BlogDTO blog = blogs.get(i);
				if (blog != null && blog.getBlogid() != null && !this.isInIdList(blogIds, blog.getBlogid().longValue())
						&& !this.isInIdSet(readedBlogIds, blog.getBlogid().longValue())) {
					if (result == null) {
						result = new ArrayList<BlogDTO>();
					}

					result.add(blog);
				}
			}
		}

		return result;
	}

	private boolean isInIdSet(LinkedHashSet<Long> blogIds, long blogId) {
		boolean result = false;
		if (blogIds != null && blogIds.contains(Long.valueOf(blogId))) {
			result = true;
		}

		return result;
	}

	/**
	 * Linear scan, so the cost grows with the length of the id list for every blog that
	 * filterBlogs checks.
	 */
	private boolean isInIdList(List<Long> blogIds, long blogId) {
		boolean result = false;
		if (blogIds != null && !blogIds.isEmpty()) {
			for (int i = 0; i < blogIds.size(); ++i) {
				Long id = blogIds.get(i);
				if (id != null && id.longValue() == blogId) {
					result = true;
					break;
				}
			}
		}

		return result;
	}

	public static List collectBlogIdsOf(BlogMgr mgr, List blogs) {
		return mgr.collectBlogIds(blogs);
	}

	/**
	 * Returns null rather than an empty list when no blog has a non-null id.
	 */
	private List<Long> collectBlogIds(List<BlogDTO> blogs) {
		ArrayList result = null;
		if (blogs != null && !blogs.isEmpty()) {
			for (int i = 0; i < blogs.size(); ++i) {
				BlogDTO blog = blogs.get(i);
				if (blog != null && blog.getBlogid() != null) {
					if (result == null) {
						result = new ArrayList<Long>();
					}

					result.add(Long.valueOf(blog.getBlogid().longValue()));
				}
			}
		}

		return result;
	}

	/**
	 * Runs only when blogs is non-null; both lists are written as JSON into the crash handler's
	 * logs and saved to file, and any exception is swallowed.
	 */
	public void saveData(String msg, List<BlogDTO> blogs, List<UserData> users) {
		if (blogs != null) {
			Gson gson = GsonUtil.createGson();

			try {
				CrashHandler.getInstance().putLogs(msg + " blog list ",
						gson.toJson(blogs));
				CrashHandler.getInstance().putLogs(msg + " user list ",
						gson.toJson(users));
				CrashHandler.getInstance().saveLogs2File();
			} catch (Exception e) {
			}
		}

	}

	public static List collectBlogUsersOf(BlogMgr mgr, List blogs) {
		return mgr.collectBlogUsers(blogs);
	}

	/**
	 * For each blog both userid and authorid are looked up, with a missing id mapped to key 0. The
	 * same user can appear more than once: a blog with userid 7 and authorid 7, both cached, adds
	 * user 7 twice. Returns null when userCache is null or nothing matches.
	 */
	private List<UserData> collectBlogUsers(List<BlogDTO> blogs) {
		ArrayList result = null;
		if (this.userCache != null && blogs != null && !blogs.isEmpty()) {
			for (int i = 0; i < blogs.size(); ++i) {
				BlogDTO blog = blogs.get(i);
				if (blog != null) {
					long uid = 0L;
					long auid = 0L;
					if (blog.getUserid() != null) {
						uid = blog.getUserid().longValue();
					}

					if (blog.getAuthorid() != null) {
						auid = blog.getAuthorid().longValue();
					}

					UserData userData = this.userCache.get(Long.valueOf(uid));
					if (userData != null) {
						if (result == null) {
							result = new ArrayList<UserData>();
						}

						result.add(userData);
					}

					userData = this.userCache.get(Long.valueOf(auid));
					if (userData != null) {
						if (result == null) {
							result = new ArrayList<UserData>();
						}

						result.add(userData);
					}
				}
			}
		}

		return result;
	}

	/**
	 * startid comes from the config's last refresh id and is sent only when it is positive; the
	 * listener receives the same Config object.
	 */
	public int requestNewBlogList() {
		Config config = YQEngine.singleton().getConfig();
		long startID = config.getLastRefreshBlogId();
		HashMap reqParam = new HashMap();
		if (startID > 0L) {
			reqParam.put("startid", Long.valueOf(startID));
		}

		reqParam.put("pagesize", BLOG_REQUEST_COUNT);
		BlogRefreshListener listener = new BlogRefreshListener(this, config);
		int reqId = this.mRPCClient.runGet("/blog/new/bloglist/get", reqParam, BlogListRes.class, listener, null);
		return reqId;
	}

	/**
	 * Asks the history endpoint for older blogs; a startID of 0 or less leaves startid out.
	 */
	public int requestMoreBlogList(long startID) {
		HashMap reqParam = new HashMap();
		if (startID > 0L) {
			reqParam.put("startid", Long.valueOf(startID));
		}

		reqParam.put("pagesize", BLOG_REQUEST_COUNT);
		BlogLoadMoreListener listener = new BlogLoadMoreListener(this);
		int reqId = this.mRPCClient.runGet("/blog/history/bloglist/get", reqParam, BlogListRes.class, listener, null);
		return reqId;
	}

	/**
	 * Pages by position (startindex), unlike the tag request, which pages by blog id.
	 */
	public int requestBlogList(long categoryID, long startIndex, boolean refresh) {
		HashMap reqParam = new HashMap();
		reqParam.put("categoryid", Long.valueOf(categoryID));
		reqParam.put("startindex", Long.valueOf(startIndex));
		reqParam.put("pagesize", BLOG_REQUEST_COUNT);
		BlogListListener listener = new BlogListListener(this, refresh, categoryID);
		int reqId = this.mRPCClient.runGet("/blog/category/bloglist/get", reqParam, BlogListRes.class, listener, null);
		return reqId;
	}

	public int requestDiscoveryBlog(long topicflag, long startIndex, boolean refresh) {
		HashMap reqParam = new HashMap();
		reqParam.put("topicflag", Long.valueOf(topicflag));
		reqParam.put("startindex", Long.valueOf(startIndex));
		reqParam.put("pagesize", BLOG_REQUEST_COUNT);
		BlogListAppendListener listener = new BlogListAppendListener(this, refresh, topicflag);
		int reqId = this.mRPCClient.runGet("/discovery/topiclist/get", reqParam, BlogListRes.class, listener, null);
		return reqId;
	}

	/**
	 * startid is sent even when it is 0, unlike the new and history requests.
	 */
	public int requestBlogListByTag(long tagID, long startID, boolean forRefresh) {
		HashMap reqParam = new HashMap();
		reqParam.put("tagid", Long.valueOf(tagID));
		reqParam.put("startid", Long.valueOf(startID));
		reqParam.put("pagesize", BLOG_REQUEST_COUNT);
		BlogListByIdListener listener = new BlogListByIdListener(this, forRefresh, tagID);
		int reqId = this.mRPCClient.runGet("/blog/tag/bloglist/get", reqParam, BlogListRes.class, listener, null);
		return reqId;
	}

	/**
	 * The startID argument is sent as "startindex", so this list pages by position.
	 */
	public int requestBlogListByUid(long ownerID, long startID, boolean forRefresh) {
		HashMap reqParam = new HashMap();
		reqParam.put("userid", Long.valueOf(ownerID));
		reqParam.put("startindex", Long.valueOf(startID));
		reqParam.put("pagesize", BLOG_REQUEST_COUNT);
		BlogListByOwnerListener listener = new BlogListByOwnerListener(this, forRefresh, ownerID);
		int reqId = this.mRPCClient.runGet("/blog/user/bloglist/get", reqParam, BlogListRes.class, listener, null);
		return reqId;
	}

	/**
	 * Only the paging values reach the server; uid, blogID and isMore are handed only to the
	 * listener.
	 */
	public int requestFavBlogList(long uid, long blogID, long index, boolean isMore) {
		HashMap reqParam = new HashMap();
		reqParam.put("startindex", Long.valueOf(index));
		reqParam.put("pagesize", BLOG_REQUEST_COUNT);
		FavoritesListListener listener = new FavoritesListListener(this, isMore, uid, blogID);
		int reqId = this.mRPCClient.runGet("/favorites/list/get", reqParam, FavoritesRes.class, listener, null);
		return reqId;
	}

	public int requestBlogDetail(long blogID) {
		HashMap reqParam = new HashMap();
		reqParam.put("blogid", Long.valueOf(blogID));
		BlogDetailPageListener listener = new BlogDetailPageListener(this, blogID);
		int reqId = this.mRPCClient.runGet("/blog/blogpage/get", reqParam, BlogPageRes.class, listener, null);
		return reqId;
	}

	/**
	 * Same blogid parameter as requestBlogDetail, sent to a different endpoint with a different
	 * listener.
	 */
	public int requestBlogDetailUrl(long blogID) {
		HashMap reqParam = new HashMap();
		reqParam.put("blogid", Long.valueOf(blogID));
		BlogPageListener listener = new BlogPageListener(this, blogID);
		int reqId = this.mRPCClient.runGet("/blog/blogpage/out/get", reqParam, BlogPageRes.class, listener, null);
		return reqId;
	}

	/**
	 * The listener receives (blogID, categoryId, tagId, userId), which is not the order of this
	 * method's parameters; the remove and like requests below do the same.
	 */
	public int requestFavoriteAdd(long blogID, long categoryId, long userId, long tagId) {
		FavoritesData data = new FavoritesData();
		data.setObjectType(ObjectType.BLOG);
		data.setObjectid(Long.valueOf(blogID));
		FavoriteAddListener listener = new FavoriteAddListener(this, blogID, categoryId, tagId, userId);
		int reqId = this.mRPCClient.runPost("/favorites/post", null, data, CommonRes.class, listener);
		return reqId;
	}

	public int requestFavoriteRemove(long blogID, long categoryId, long userId, long tagId) {
		FavoritesData data = new FavoritesData();
		data.setObjectType(ObjectType.BLOG);
		data.setObjectid(Long.valueOf(blogID));
		FavoriteRemoveListener listener = new FavoriteRemoveListener(this, blogID, categoryId, tagId, userId);
		int reqId = this.mRPCClient.runPost("/favorites/delete", null, data, CommonRes.class, listener);
		return reqId;
	}

	public int requestLikeAdd(long blogId, long categoryId, long userId, long tagId) {
		ActionData data = new ActionData();
		data.setObjectType(ObjectType.BLOG);
		data.setObjectid(blogId);
		RecommendListener listener = new RecommendListener(this, blogId, categoryId, tagId, userId);
		int reqId = this.mRPCClient.runPost("/action/recommend/add/post", null, data, CommonRes.class, listener);
		return reqId;
	}

	/**
	 * The caller's CommentData is sent wrapped in a CommentParam body; blogId and the list ids
	 * only go to the listener.
	 */
	public int requestAddComment(long blogId, long categoryId, long userId, long tagId, CommentData comment) {
		CommentParam param = new CommentParam();
		param.setCommentData(comment);
		CommentCountListener listener = new CommentCountListener(this, blogId, categoryId, tagId, userId);
		int reqId = this.mRPCClient.runPost("/comment/content/add", null, param, CommentRes.class, listener);
		return reqId;
	}

	/**
	 * Uses camel-case startIndex and pageSize keys, unlike the blog list requests; startIndex is
	 * left out when it is 0, and the page size is fixed at 20.
	 */
	public int requestComments(long blogID, int startIndex) {
		HashMap reqParam = new HashMap();
		reqParam.put("objectid", Long.valueOf(blogID));
		reqParam.put("objecttype", ObjectType.BLOG);
		if (startIndex > 0) {
			reqParam.put("startIndex", Integer.valueOf(startIndex));
		}

		reqParam.put("pageSize", Integer.valueOf(20));
		CommentListListener listener = new CommentListListener(this, blogID);
		int reqId = this.mRPCClient.runGet("/comment/commentlist/get", reqParam, CommentListRes.class, listener, null);
		return reqId;
	}

	/**
	 * The id goes in the query map and the body is null, unlike the other POSTs here.
	 */
	public int deleteBlog(long blogID) {
		HashMap reqParam = new HashMap();
		reqParam.put("blogid", Long.valueOf(blogID));
		NoopBlogResponseListener listener = new NoopBlogResponseListener(this);
		int reqId = this.mRPCClient.runPost("/blog/delete", reqParam, null, CommentRes.class, listener);
		return reqId;
	}

	public int uploadBlogIds(List<Long> blogIds) {
		ExpoBlogListParam data = new ExpoBlogListParam();
		data.setBlogList(blogIds);
		NoopBlogResponseListener listener = new NoopBlogResponseListener(this);
		int reqId = this.mRPCClient.runPost("/system/expobloglist/post", null, data, CommentRes.class, listener);
		return reqId;
	}

    public static final class TagExtraID {

    	   public static final long TAG_FAVORITE = -1000L;
    	}
}
