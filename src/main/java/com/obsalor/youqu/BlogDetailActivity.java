/*
 * Shows one blog post: its body in a WebView header, the author, the like, comment and share
 * counters, and below them a list of recommended posts and paged comments. onCreate picks the
 * cached BlogDTO from the source named in the Intent, builds the views and asks BlogMgr for the
 * detail. Replies arrive through the handlers registered in onRegisterMessageReceiver, which reach
 * this activity through the static accessors to fill items and call loadListItems or
 * updateCommentItems. The items list, loadState and each row's image load state are shared by
 * scrolling, those handlers and the image callbacks. Images are requested only while the list is
 * idle, and loads for rows that leave the screen are cancelled.
 */
package com.obsalor.youqu;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebSettings.RenderPriority;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obsalor.youqu.CommonUI.Item;
import com.obsalor.youqu.CommonUI.ItemPhoto;
import com.obsalor.youqu.engine.BlogMgr;
import com.obsalor.youqu.engine.ErrorCode;
import com.obsalor.youqu.engine.ImageLoader;
import com.obsalor.youqu.engine.YQEngine;
import com.obsalor.youqu.util.GsonUtil;
import com.obsalor.youqu.util.ImageUrlUtil;
import com.obsalor.youqu.util.MD5Digest;
import com.obsalor.youqu.util.Utils;
import com.obsalor.youqu.view.BlogListItem;
import com.obsalor.youqu.view.BlogListItemBaseView;
import com.obsalor.youqu.view.CommentItem;
import com.obsalor.youqu.view.TitleBar;
import com.obsalor.youqu.view.WebViewEx;
import com.uq.app.blog.api.BlogCode;
import com.uq.app.blog.api.BlogDTO;
import com.uq.app.comment.api.CommentData;
import com.uq.app.common.dto.ShareWayCode;
import com.uq.app.file.api.FileData;
import com.uq.app.user.api.UserData;

import java.io.File;
import java.lang.reflect.Method;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnScrollListener itself, so the list's scroll state drives both comment paging and
 * lazy image loading.
 */
public class BlogDetailActivity extends AddCommentBaseActivity implements OnScrollListener {

	/**
	 * Id of the shown post, taken from the blog_id extra and 0 when that extra is missing; it keys
	 * every BlogMgr request and cache call here and is returned to the caller by finishWithResult.
	 */
	private long blogId = 0;
	
	/**
	 * categoryId, tagId and uid together name the list the post was opened from; they select the
	 * cached BlogDTO in onCreate and are sent with favorite and like requests.
	 */
	private long categoryId = 0;
	
	// 话题
	private long tagId = 0;
	
	// 个人主页
	private long uid = 0;
	
	/**
	 * Both counters start from the BlogDTO in loadBlogFields and are later overwritten by response
	 * handlers through setCommentNum and setLikeNum.
	 */
	private long commentNum = 0;
	
	private long likeNum = 0;

	/**
	 * Holds one of the LOAD_STATE_ constants; onScroll and loadComments start a comment page only
	 * while it is LOAD_STATE_INITED, so only one page request runs until something sets the state
	 * back to 0.
	 */
	private int loadState = 0;
	
	private View loadingView = null;
	private View emptyView = null;
	private ListView listView = null;
	private WebViewEx webView = null;
	private ImageView portraitView = null;
	private TextView nameView = null;
	private TextView authorView = null;
	private TextView shareView = null;
	private TextView commentView = null;
	private TextView likeView = null;
	
	/**
	 * Null until the cache lookup in onCreate succeeds; when the screen is opened from a yq url it
	 * stays null until a handler sets it through setBlog.
	 */
	private BlogDTO blog = null;
	private UserData author = null;
	
	/**
	 * Rows below the header as typed Item objects: 0 is the recommended-posts heading, 1 a
	 * BlogListItem, 2 the comments heading, 3 a CommentItem and 4 the load-more row. Null until
	 * the first load.
	 */
	private List<Item> items = null;
	/**
	 * A single shared load-more row; updateCommentItems removes and re-appends this same instance,
	 * so the list holds at most one type 4 item.
	 */
	private Item loadMoreItem = new Item(4);
	
	private BlogDetailAdapter adapter = null;
	/**
	 * Mirrors the load-more spinner so the adapter can restore it through isLoadMoreVisible when
	 * the row is bound again.
	 */
	private boolean loadMoreVisible = false;

	private Handler handler = new Handler();
	/**
	 * favorited and recommended hold the current state; the two Checked flags keep the values read
	 * from the BlogDTO when loadBlogFields last ran.
	 */
	private boolean favorited = false;
	private boolean favoriteChecked = false;
	private boolean recommended = false;
    private boolean recommendedChecked = false;
	/**
	 * A non-zero request id means that request is still outstanding; toggleFavorite and toggleLike
	 * ignore taps until a handler sets the id back to 0 through its setter.
	 */
	private int favoriteRequestId = 0;
	private int likeRequestId = 0;
	private long commentRequestId = 0;
	private ImageView favIcon = null;
	private boolean fromDetail = false;
	private boolean fromDiscovery = false;
	/**
	 * True while the list is dragged or flung; images are requested only once it is idle again.
	 */
	private boolean scrolling;
	private boolean fromYqUrl = false;
	/**
	 * True only for posts whose show type is BLOGSHOWTYPE_VIDEO; it decides the WebView height and
	 * whether the JavaScript bridge is added.
	 */
	private boolean webBlog = false;
	private String pageUrl;
	
	/**
	 * Height of the default display in pixels, used to size the web_background view in the header.
	 */
	private int screenHeight;

	private String shareUrl;
	
	/**
	 * The last_bid extra, or blogId itself when the post was opened from an ordinary list; it is
	 * the first key passed to getRecommBlog.
	 */
	private long lastBid = 0;
	
	// image params
	private int photoWidth = 0;
	private int photoHeight = 0;
	private int avatarWidth = 0;
	private int avatarHeight = 0;

	/**
	 * Set when the back key goes down in this activity; onKeyUp finishes only when it is set, so a
	 * key-up whose key-down went elsewhere is ignored.
	 */
	private boolean backPending = false;

	// accessors used by the listeners and message handlers of this screen
	public static ListView getListView(BlogDetailActivity activity) {
		return activity.listView;
	}

	public static BlogDetailAdapter getAdapter(BlogDetailActivity activity) {
		return activity.adapter;
	}

	public static List<Item> getItems(BlogDetailActivity activity) {
		return activity.items;
	}

	public static void setItems(BlogDetailActivity activity, List<Item> items) {
		activity.items = items;
	}

	public static WebViewEx getWebView(BlogDetailActivity activity) {
		return activity.webView;
	}

	public static boolean isLoadMoreVisible(BlogDetailActivity activity) {
		return activity.loadMoreVisible;
	}

	public static long getBlogId(BlogDetailActivity activity) {
		return activity.blogId;
	}

	public static int getPhotoWidth(BlogDetailActivity activity) {
		return activity.photoWidth;
	}

	public static int getPhotoHeight(BlogDetailActivity activity) {
		return activity.photoHeight;
	}

	public static Handler getHandler(BlogDetailActivity activity) {
		return activity.handler;
	}

	public static void setFavorited(BlogDetailActivity activity, boolean favorited) {
		activity.favorited = favorited;
	}

	public static void setRecommended(BlogDetailActivity activity, boolean recommended) {
		activity.recommended = recommended;
	}

	public static void setFavoriteRequestId(BlogDetailActivity activity, int requestId) {
		activity.favoriteRequestId = requestId;
	}

	public static int getFavoriteRequestId(BlogDetailActivity activity) {
		return activity.favoriteRequestId;
	}

	public static void setLikeRequestId(BlogDetailActivity activity, int requestId) {
		activity.likeRequestId = requestId;
	}

	public static int getLikeRequestId(BlogDetailActivity activity) {
		return activity.likeRequestId;
	}

	public static long getCommentRequestId(BlogDetailActivity activity) {
		return activity.commentRequestId;
	}

	public static void setLikeNum(BlogDetailActivity activity, long likeNum) {
		activity.likeNum = likeNum;
	}

	public static long getLikeNum(BlogDetailActivity activity) {
		return activity.likeNum;
	}

	public static void setCommentNum(BlogDetailActivity activity, long commentNum) {
		activity.commentNum = commentNum;
	}

	public static long getCommentNum(BlogDetailActivity activity) {
		return activity.commentNum;
	}

	public static void setBlog(BlogDetailActivity activity, BlogDTO blog) {
		activity.blog = blog;
	}

	public static BlogDTO getBlog(BlogDetailActivity activity) {
		return activity.blog;
	}

	public static void setAuthor(BlogDetailActivity activity, UserData author) {
		activity.author = author;
	}

	public static UserData getAuthor(BlogDetailActivity activity) {
		return activity.author;
	}

	public static void setPageUrl(BlogDetailActivity activity, String pageUrl) {
		activity.pageUrl = pageUrl;
	}

	public static String getPageUrl(BlogDetailActivity activity) {
		return activity.pageUrl;
	}

	public static void setShareUrl(BlogDetailActivity activity, String shareUrl) {
		activity.shareUrl = shareUrl;
	}

	public static long getLastBid(BlogDetailActivity activity) {
		return activity.lastBid;
	}
	
	/**
	 * The order of setup matters: the post is looked up and its fields loaded before the layout is
	 * inflated, the header is built before it is bound, and the detail request is sent before the
	 * loading state is shown.
	 */
	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// screenHeight is read before setContentView because initHeaderView, called later, sizes
		// the header background with it.
		Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        screenHeight = display.getHeight();
        
        getWindow().setFormat(PixelFormat.RGBA_8888);
		try {
			
			// Build.VERSION.SDK is parsed from a string; a parse failure is caught below and only
			// skips hardware acceleration.
			if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
				getWindow()
						.setFlags(
								WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
								WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Missing extras fall back to 0 or false, and a blogId of 0 still reaches the lookups
		// below.
		blogId = getIntent().getLongExtra("blog_id", 0);
		categoryId = getIntent().getLongExtra("category_id", 0);
		tagId = getIntent().getLongExtra("tag_id", 0);
		uid = getIntent().getLongExtra("uid", 0);
		fromDetail = getIntent().getBooleanExtra("from_detail", false);
		fromDiscovery = getIntent().getBooleanExtra("from_discovery", false);
		fromYqUrl = getIntent().getBooleanExtra("from_yq_url", false);
		
		lastBid = getIntent().getLongExtra("last_bid", 0);
		BlogMgr blogMgr = YQEngine.singleton().getBlogMgr();
		
		// A yq url has no cached BlogDTO to look up; that post is fetched further down by
		// requestBlogDetailUrl.
		if (! fromYqUrl) {
			
			if (fromDetail) { 
				
				// Opened from another detail page: the post is found among the recommendations
				// cached under the previous post, lastBid.
				blog = blogMgr.getRecommBlog(lastBid, blogId);
				
			} else if (fromDiscovery) {
				
				// index is the discovery page the post was shown on, or -1 when the extra is
				// absent.
				int page = getIntent().getIntExtra("index", -1);
				blog = YQEngine.singleton().getDiscoveryMgr().getHotBlog(page, blogId);
				
			} else {
				
				// From an ordinary list this post becomes the recommendation key, so a detail
				// opened from this screen looks itself up under this blogId.
				lastBid = blogId;
				blog = blogMgr.getBlog(categoryId, tagId, uid, blogId);
			}
		
			if (blog == null) {
				
				// Finishing before setContentView means no views are built and no requests are
				// sent for a post that is not in the cache.
				finish();
				return;
			}
		}
		
		// Must run before initHeaderView because setupWebView reads webBlog, which is set here;
		// with a null blog it only copies the default false flags into the Checked pair.
		loadBlogFields();
		
		setContentView(R.layout.blog_detail);
		
		TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setBackgroundColor(Color.WHITE);
		
		// Operator builds get a Delete button on the right of the title bar instead of the
		// favorite icon, so favIcon stays null and refreshFavIcon does nothing.
		titleBar.setLeftTool(0);
		titleBar.setOnBackListener(new BlogDetailBackClickListener(this));
		if (Utils.IS_OPERATER) {
			Button btnDelete = (Button) titleBar.setRightTool(2);
			btnDelete.setText(R.string.delete);
			btnDelete.setTextColor(Color.BLACK);
			titleBar.setOnNextListener(new BlogDetailDeleteListener(this));
		} else {
			favIcon = (ImageView) titleBar.setRightTool(5);
			titleBar.setOnFavListener(new BlogDetailFavListener(this));
		}
		titleBar.setOnClickTitleListener(new BlogDetailTitleClickListener(this));
		
		loadingView = findViewById(R.id.loading);
		
		emptyView = findViewById(R.id.empty_view);
		((TextView) emptyView.findViewById(R.id.empty_text)).setText(R.string.no_detail);
		listView = (ListView) findViewById(R.id.list_view);
			
		// The footer and header are added before any adapter is set, which ListView requires on
		// older platform versions; the adapter is attached only once rows are loaded.
		initFooterView();

		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new BlogDetailItemClickListener(this));
		initHeaderView();
		initShareBar();
		initCommentBar();
		
		// For a yq url nothing is bound yet because blog and author are still null; otherwise the
		// cached data is shown at once while the full detail is requested.
		if (fromYqUrl) {
			blogMgr.requestBlogDetailUrl(blogId);
		} else {
			bindBlogHeader();
			bindCounters();
			refreshFavIcon();
			blogMgr.requestBlogDetail(blogId);
		}
		
		// Shows the loading view, which stays until the state is changed again.
		setLoadState(LOAD_STATE_LOADING);
		
		// These sizes are read after the requests are sent; they are used only when rows are bound
		// and images are requested.
		photoWidth = getResources().getDimensionPixelSize(R.dimen.blog_detail_photo_width);
		photoHeight = getResources().getDimensionPixelSize(R.dimen.blog_detail_photo_height);
		avatarWidth = getResources().getDimensionPixelSize(R.dimen.blog_detail_avatar_width);
		avatarHeight = getResources().getDimensionPixelSize(R.dimen.blog_detail_avatar_height);

		// Records the opening of this screen with Flurry under the name Open Blog Detail.
		Flurry.logEvent("Open Blog Detail");
		
		// Marks this post as read in BlogMgr.
		YQEngine.singleton().getBlogMgr().addBlogIdToReadedCache(blogId);
	}

	private void initFooterView() {
		View footer = LayoutInflater.from(this).inflate(R.layout.blog_detail_footer, null);
		listView.addFooterView(footer);
	}

	public static void loadBlogFields(BlogDetailActivity activity) {
		activity.loadBlogFields();
	}

	/**
	 * Null Boolean or Long fields leave the previous values in place, so a partial BlogDTO does
	 * not reset the counters; for example a null likenum with likeNum at 5 keeps 5.
	 */
	private void loadBlogFields() {
		if (blog != null) {
			
			Boolean hasFavorites = blog.getHasFavorites();
			if (hasFavorites != null) {
				favorited = hasFavorites;
			}
			
			Boolean hasRecommended = blog.getHasRecommended();
			if (hasRecommended != null) {
				recommended = hasRecommended;
			}
			
			Long likenum = blog.getLikenum();
			if (likenum != null) {
				likeNum = likenum;
			}
			
			Long commentnum = blog.getCommentnum();
			if (commentnum != null) {
				commentNum = commentnum;
			}
			
			// A null show type counts as 0, so webBlog is false unless the type is exactly
			// BLOGSHOWTYPE_VIDEO.
			int blogType = blog.getBlogShowType() != null ? blog.getBlogShowType() : 0;
			if (blogType == BlogCode.BLOGSHOWTYPE_VIDEO) {
				webBlog = true;
			} else {
				webBlog = false;
			}

			// A missing user id becomes 0, and the author lookup may return null, which bindAuthor
			// turns into the default avatar.
			long authorId = blog.getUserid() != null ? blog.getUserid() : 0;
			author = YQEngine.singleton().getBlogMgr().getUser(authorId);
		}

		favoriteChecked = favorited;
        recommendedChecked = recommended;
	}
	
	/**
	 * With a null author the name view keeps whatever text it had, and only the portrait is reset.
	 */
	private void bindAuthor() {
		if (author != null) {
			if (!TextUtils.isEmpty(author.getPetname())) {
				nameView.setText(author.getPetname());
			} else {
				nameView.setText("");
			}
		}
		loadPortrait(author);
	}

	/**
	 * Resolves a portrait string to a download URL and a cache path, then asks ImageLoader for a
	 * thumbnail. Two formats are accepted: a string containing http is the URL itself, and
	 * anything else must be FileData JSON. An empty portrait, bad JSON or no cache path all show
	 * default_avatar.
	 */
	private void loadPortrait(UserData data) {
		if (data == null) {
			
			setPortrait(null);
			return;
		} 
		
		String portrait = data.getPortrait();
		if (TextUtils.isEmpty(portrait)) {
			setPortrait(null);
			return;
		} 
		
		String cachedFile = null;
		String url = null;
		long userId = data.getUserid() != null ? data.getUserid() : 0;
		
		final int portraitWidth = getResources().getDimensionPixelSize(R.dimen.blog_detail_author_portrait_width);
		final int portraitHeight = getResources().getDimensionPixelSize(R.dimen.blog_detail_author_portrait_height);
		if (portrait.contains("http")) {
			
			url = portrait;
			String fileName = null;
			try {
				// The cache name is the MD5 of the user id followed by the URL, so user 42 hashes
				// the text 42 plus the URL; if no digest is produced the file falls back to the
				// user id plus .jpg in the SNS folder.
				fileName = new MD5Digest().md5crypt(userId + portrait);
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
			if (TextUtils.isEmpty(fileName)) {
				cachedFile = Utils.getSnsFilePath() + File.separator + userId + ".jpg";
			} else {
				cachedFile = Utils.getSnsFilePath() + File.separator + fileName + ".jpg";
			}
		} else {

			Gson gson = GsonUtil.createGson();
			FileData fan = null;
			try {
				// Parse errors are swallowed and leave fan null, which shows the default avatar.
				fan = gson.fromJson(portrait, FileData.class);
			} catch (Exception e) {
			}
			if (fan == null) {
				setPortrait(null);
				return;
			}
			
			// Element 0 is the URL and element 1 the local cache path; a null result leaves
			// cachedFile null, and the default avatar is shown.
			String[] urlAndPath = ImageUrlUtil.getFillImageUrl(fan, portraitWidth, portraitHeight);
			if (urlAndPath != null) {
				
				url = urlAndPath[0];
				cachedFile = urlAndPath[1];
			}
		}
		
		// load the portrait when a cache path is known
		if (!TextUtils.isEmpty(cachedFile)) {
			
			BlogDetailAvatarListener listener = new BlogDetailAvatarListener(this);
			
			ImageLoader imageLoader = YQEngine.singleton().getImageLoader();
			// A non-null return is the cached thumbnail and is shown at once; otherwise the view
			// keeps its current image here, and the listener, passed both as callback and as load
			// tag, receives the later result.
			Bitmap image = imageLoader.getImageThumbnail(cachedFile, url, portraitWidth, portraitHeight, 
					2, 0, listener, listener);
			if (image != null) {
				
				setPortrait(image);
			}
		} else {
			
			setPortrait(null);
		}
	}

	public static void setPortrait(BlogDetailActivity activity, Bitmap portrait) {
		activity.setPortrait(portrait);
	}

	/**
	 * A null bitmap means the default avatar; calls made before initHeaderView has set
	 * portraitView are ignored.
	 */
	private void setPortrait(Bitmap portrait) {
		if (portraitView != null) {
			if (portrait != null) {
				portraitView.setImageBitmap(portrait);
			} else {
				portraitView.setImageResource(R.drawable.default_avatar);
			}
		}
	}

	public static void bindCounters(BlogDetailActivity activity) {
		activity.bindCounters();
	}
	
	/**
	 * Looks up the counter views and attaches their listeners on every call, then shows the
	 * current counts; the share count comes straight from the BlogDTO and is 0 when missing.
	 */
	private void bindCounters() {
		
		likeView = (TextView) findViewById(R.id.like);
		likeView.setOnClickListener(new BlogDetailLikeListener(this));
		
		commentView = (TextView) findViewById(R.id.comment);
		commentView.setOnClickListener(new BlogDetailCommentListener(this));
		
		shareView = (TextView) findViewById(R.id.share);
		TextView shareBar = (TextView) findViewById(R.id.share_bar);
		shareBar.setOnClickListener(new BlogDetailShareListener(this));
		
		setLikeCount(likeNum);
		setCommentCount(commentNum);
		setShareCount(blog != null && blog.getSharenum() != null ? blog.getSharenum() : 0);
	}

	public static void toggleFavorite(BlogDetailActivity activity) {
		activity.toggleFavorite();
	}

	/**
	 * Optimistic: favorited flips and the icon changes before the server answers, and the wait
	 * dialog blocks further input. Only one favorite request runs at a time because the id must be
	 * 0 to start one.
	 */
	private void toggleFavorite() {
		BlogMgr blogMgr = YQEngine.singleton().getBlogMgr();
		if (favoriteRequestId == 0) {
			
			if (favorited) {
				favoriteRequestId = blogMgr.requestFavoriteRemove(blogId, categoryId, tagId, uid);
				favorited = false;
			} else {
				favoriteRequestId = blogMgr.requestFavoriteAdd(blogId, categoryId, tagId, uid);
				favorited = true;
			}
			refreshFavIcon();
			showWaitDialog();
		}
	}

	public static void toggleLike(BlogDetailActivity activity) {
		activity.toggleLike();
	}

	/**
	 * Only adds a like; when recommended is already true the tap does nothing. recommended and
	 * likeNum are not changed here, so the praise icon switches only after a handler updates them.
	 */
	private void toggleLike() {
		BlogMgr blogMgr = YQEngine.singleton().getBlogMgr();
		if (likeRequestId == 0) {
			if (! recommended) {
				likeRequestId = blogMgr.requestLikeAdd(blogId, categoryId, tagId, uid);
				
				showWaitDialog();
			}
		}
	}

	public static void refreshFavIcon(BlogDetailActivity activity) {
		activity.refreshFavIcon();
	}

	private void refreshFavIcon() {
		if (favIcon != null) {
			if (favorited) {
				favIcon.setImageResource(R.drawable.title_bar_favorite_on);
			} else {
				favIcon.setImageResource(R.drawable.title_bar_favorite_off);
			}
		}
	}

	public static void setLikeCount(BlogDetailActivity activity, long likeNum) {
		activity.setLikeCount(likeNum);
	}
	
	/**
	 * The icon follows recommended, so callers set recommended before passing the new count.
	 */
	private void setLikeCount(long likeNum) {
		if (likeView != null) {
			likeView.setText(String.valueOf(likeNum));
			if (recommended) {
				
				likeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.blog_list_footer_praise_on, 0, 0, 0);
			} else {
				likeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.blog_list_footer_praise_off, 0, 0, 0);
			}
		}
	}
	
	/**
	 * A count of zero or less hides the share number instead of showing 0.
	 */
	private void setShareCount(long shareCount) {
		if (shareView != null) {
			if (shareCount > 0) {
				shareView.setText(String.valueOf(shareCount));
				shareView.setVisibility(View.VISIBLE);
			} else {
				shareView.setVisibility(View.GONE);
			}
		}
	}

	public static void setCommentCount(BlogDetailActivity activity, long commentNum) {
		activity.setCommentCount(commentNum);
	}
	
	private void setCommentCount(long commentNum) {
		if (commentView != null) {
			commentView.setText(String.valueOf(commentNum));
		}
	}
	
	/**
	 * Routes each server path to its handler; the handlers reach this activity's state through the
	 * static accessors above.
	 */
	@Override
	public void onRegisterMessageReceiver() {
		
		registerMessageReceiver("/blog/blogpage/get", new BlogDetailPageLoadHandler(this));
		registerMessageReceiver("/blog/blogpage/out/get", new BlogDetailFullLoadHandler(this));
		registerMessageReceiver("/favorites/post", new BlogDetailFavoriteAddHandler(this));
		registerMessageReceiver("/favorites/delete", new BlogDetailFavoriteRemoveHandler(this));
		registerMessageReceiver("/action/recommend/add/post", new BlogDetailLikeAddHandler(this));
		registerMessageReceiver("/comment/content/add", new BlogDetailCommentAddHandler(this));
		registerMessageReceiver("/comment/commentlist/get", new BlogDetailCommentListHandler(this));
		registerMessageReceiver("/blog/delete", new BlogDetailDeleteResultHandler(this));
	}

	/**
	 * LOADED hides the page loading view but leaves the load-more bar alone; INITED hides both and
	 * is the only state in which a new comment page may be requested.
	 */
	private static final int LOAD_STATE_INITED = 0;
	private static final int LOAD_STATE_LOADING = 1;
	private static final int LOAD_STATE_LOADED = 2;
	private static final int LOAD_STATE_LOAD_COMMENT = 3;

	public static void updateCommentItems(BlogDetailActivity activity, List<CommentData> comments, boolean more) {
		activity.updateCommentItems(comments, more);
	}

	// update comment items to the list-view
	private void updateCommentItems(List<CommentData> comments, boolean more) {
		
		// Appends one page of comments. The load-more row is taken off the end first, the comments
		// are added after the existing rows without checking for repeated cids, and the row is put
		// back only when more is true. For example, rows of types 0,1,2,3,3,4 given two new
		// comments and more false become 0,1,2,3,3,3,3.
		if (items == null) {
			
			items = new ArrayList<Item>();
		} else if (items.size() > 0) {
			
			for (int i = items.size() - 1; i >= 0; i--) { // remove the load more item
				
				Item item = items.get(i);
				if (item != null && item.type == 4) {
					items.remove(i);
					break;
				}
			}
		}
		
		if (comments != null) {
			
			for (int i = 0; i < comments.size(); i++) {
				
				CommentData comment = comments.get(i);
				if (comment != null) {
					CommentItem item = new CommentItem(comment, 3);
					items.add(item);
				}
			}
		}
		
		if (more) {
			
			items.add(loadMoreItem);
		}
		
		// The first call creates and attaches the adapter; later calls only notify it.
		if (adapter == null) {
			
			adapter = new BlogDetailAdapter(this, this);
			listView.setAdapter(adapter);
		} else {
			
			adapter.notifyDataSetChanged();
		}
	}

	public static boolean hasComments(BlogDetailActivity activity) {
		return activity.hasComments();
	}

	/**
	 * True when any row is a comment item; the scan starts from the end, where comments are
	 * placed.
	 */
	private boolean hasComments() {
		
		if (items != null) {
			
			for (int i = items.size() - 1; i >= 0; i--) {
				
				Item item = items.get(i);
				if (item != null && item.type == 3) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Resumes the WebView and fetches images for the rows on screen unless a scroll is still
	 * running, in which case the idle callback does it.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		setWebViewPaused(false);
		if (!scrolling) {
			loadVisibleImages();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		setWebViewPaused(true);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try {
			super.onConfigurationChanged(newConfig);
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Drops the comment and recommendation caches kept for this post, detaches the adapter and
	 * frees the WebView. removeAllCookie acts on the process-wide CookieManager, so every WebView
	 * in the app loses its cookies, not only this one.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		BlogMgr blogMgr = YQEngine.singleton().getBlogMgr();
		blogMgr.clearCommentCache(blogId);
		blogMgr.clearRecommCache(blogId);

		if (listView != null) {
			listView.setAdapter(null);
		}
		adapter = null;
		
		if (items != null) {
			items.clear();
			items = null;
		}
		
		if (webView != null) {
			
			webView.clearCache(true);
			webView.destroy();
		}

		CookieManager.getInstance().removeAllCookie();
	}

	/**
	 * Each platform takes a different cover: WeChat and Sina pass element 1 of getShareCoverUrls,
	 * QQ passes element 0, and Qzone passes the list from getCoverImageUrls. The link is built by
	 * Utils.getShareUrl from shareUrl, the platform and the post id. An unknown platform shares
	 * nothing but still logs and reports shareType -1 to addShareNum.
	 */
	@Override
	public void onShare(int platform) {
		
		if (blog != null) {
			
		long bid = blog.getBlogid() != null ? blog.getBlogid() : 0;
		int shareType = -1;
		Map<String, String> values = new HashMap<String, String>();
		
		if (platform == CommonUI.SnsShareType.TYPE_WCHAT_TIMELINE) {
			
			// getShareCoverUrls never returns null, so this check always passes, and cover becomes
			// null when no cover could be parsed.
			String[] urls = getShareCoverUrls(blog);
			
			String cover = "";
			if (urls != null) {
				cover = urls[1];
			}
			
			// The last numeric argument differs between the two WeChat branches: 1 here for the
			// timeline, 0 in the chat branch below.
			shareToWx(blog.getTitle(), blog.getTitle(), "", cover, Utils.getShareUrl(shareUrl, platform, bid, false), 1, false);
			
			shareType = ShareWayCode.WECHATCIRCLE;
			values.put("Type", "wechat timeline");
		} else if (platform == CommonUI.SnsShareType.TYPE_WCHAT){
			
			String[] urls = getShareCoverUrls(blog);

			String cover = "";
			if (urls != null) {
				cover = urls[1];
			}
			
			// Chat and QQ shares use the fixed wx_title string as the title and the blog title as
			// the text.
			String wx_title = getResources().getString(R.string.wx_title);
			shareToWx(wx_title, blog.getTitle(), "", cover, Utils.getShareUrl(shareUrl, platform, bid, false), 0, false);
			
			shareType = ShareWayCode.WECHAT;
			values.put("Type", "wechat");
		} else if (platform == CommonUI.SnsShareType.TYPE_QQ){
			
			String[] urls = getShareCoverUrls(blog);
			
			String cover = "";
			if (urls != null) {
				cover = urls[0];
			}
			
			String wx_title = getResources().getString(R.string.wx_title);
			shareToQQ(wx_title, blog.getTitle(), cover
					,  Utils.getShareUrl(shareUrl, platform, bid, false), null, false);
			
			shareType = ShareWayCode.QQ;
			values.put("Type", "tenxun qq");
		} else if (platform == CommonUI.SnsShareType.TYPE_QZONE){	
			
			String wx_title = getResources().getString(R.string.wx_title);
			shareToQzone(wx_title, blog.getTitle(), Utils.getShareUrl(shareUrl, platform, bid, false), null, getCoverImageUrls(blog));
			
			shareType = ShareWayCode.QQSPACE;
			values.put("Type", "qq zone");
		} else if (platform == CommonUI.SnsShareType.TYPE_SINA){
			
			String[] urls = getShareCoverUrls(blog);
			
			String cover = "";
			if (urls != null) {
				cover = urls[1];
			}
			
			shareToSina(blog.getTitle(), blog.getTitle(), "", cover, Utils.getShareUrl(shareUrl, platform, bid, false));
			
			shareType = ShareWayCode.SINAWEIBO;
			values.put("Type", "sina weibo");
		}
		
		// The share is logged with the Type value chosen above, which stays absent when the
		// platform matched no branch.
		Flurry.logEvent("Share Button Click", values);
		
		YQEngine.singleton().getCommonMgr().addShareNum(bid, shareType);
		}
	}
	
	/**
	 * Returns at most one URL, for the first cover, because the loop stops at i < 1; it returns
	 * null rather than an empty list when no cover is usable.
	 */
	private ArrayList<String> getCoverImageUrls(BlogDTO blog) {
		
		ArrayList<String> cover = null;
		
		if (blog != null) {
			
			List<String> images = blog.getCoverList();
			if (images != null) {
				
				for (int i = 0; i < images.size() && i < 1; i++) {
					
					String photo = images.get(i);
					if (! TextUtils.isEmpty(photo)) {
						FileData fan = null;
						try {
							Gson gson = GsonUtil.createGson();
							fan = gson.fromJson(photo, FileData.class);
						} catch (Exception e) {
						}
						
						if (fan != null) {
							// Fill-size URL for a 480 by 480 box; only the URL, element 0, is
							// kept.
							String[] url = ImageUrlUtil.getFillImageUrl(fan, 480, 480);
							if (url != null && ! TextUtils.isEmpty(url[0])) {
								
								if (cover == null) {
									cover = new ArrayList<String>();
								}
								cover.add(url[0]);
							}
						}
					}
				}
			}
		}
		
		return cover;
	}
	
	/**
	 * Always returns a two-element array; both entries stay null unless the first cover parses and
	 * getFitinImageUrl gives a result for a 480 by 480 fit.
	 */
	private String[] getShareCoverUrls(BlogDTO blog) {

		String[] urls = new String[2];

		if (blog != null) {

			List<String> covers = blog.getCoverList();
			if (covers != null && covers.size() > 0) {

				String cover = covers.get(0);
				if (!TextUtils.isEmpty(cover)) {
					FileData fan = null;
					try {
						Gson gson = GsonUtil.createGson();
						fan = gson.fromJson(cover, FileData.class);
					} catch (Exception e) {
					}

					if (fan != null) {
						String[] urlAndFile = ImageUrlUtil.getFitinImageUrl(fan, 480, 480);
						if (urlAndFile != null) {
							urls[0] = urlAndFile[0];
							urls[1] = urlAndFile[1];
						}
					}
				}
			}
		}

		return urls;
	}

	public static void loadCoverBitmap(BlogDetailActivity activity) {
		activity.loadCoverBitmap();
	}
	
	/**
	 * Puts the first cover at 480 by 480 into the image cache, with BlogDetailImageLoadListener as
	 * both callback and tag; nothing happens when there is no cover or no cache path.
	 */
	private void loadCoverBitmap() {
		
		String photo = null;
		String url = null;
		String file = null;
		String fileName = null;
		int fanWidth = 0;
		
		if (blog != null) {
			
			List<String> covers = blog.getCoverList();
			if (covers != null && covers.size() > 0) {
				photo = covers.get(0);
				if (! TextUtils.isEmpty(photo)) {
					FileData fan = null;
					try {
						Gson gson = GsonUtil.createGson();
						fan = gson.fromJson(photo, FileData.class);
					} catch (Exception e) {
					}
					
					if (fan != null) {
						String[] urls = ImageUrlUtil.getFillImageUrl(fan, 480, 480);
						if (urls != null) {
							url = urls[0];
							file = urls[1];
							
							// When element 2 is larger, elements 4 and 5 give an extra file name
							// and the width as a decimal string; parseInt throws if that string is
							// not a number.
							if ("larger".equals(urls[2])) {
							
								fileName = urls[4];
								fanWidth = Integer.parseInt(urls[5]);
							}
						}
					}

					if (! TextUtils.isEmpty(file)) {
						ImageLoader imageLoader = YQEngine.singleton().getImageLoader();
						BlogDetailImageLoadListener listener = new BlogDetailImageLoadListener(this);
						
						imageLoader.getBitmapFitOut(file, url, fileName, fanWidth, 0, listener, listener);
					}
				}
			}
		}
	}
	
	/**
	 * Calls WebView.onPause or onResume by reflection, so the code compiles against platform
	 * versions where these are not public. Any failure, including a null webView, is ignored.
	 */
	private void setWebViewPaused(boolean pause) {
		try {
			Class<?> clazz = Class.forName("android.webkit.WebView");
			Method webViewMethod = clazz.getMethod(pause ? "onPause" : "onResume", (Class[]) null);
			webViewMethod.invoke(webView, (Object[]) null);
		} catch (Exception e) {
		}
	}

	@Override
	public long getBid() {
		return blogId;
	}
	
	@Override
	public long getCid() {
		return categoryId;
	}
	
	@Override
	public long getTagId() {
		return tagId;
	}
	
	@Override
	public long getUid() {
		return uid;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// super.onKeyUp is not called, so the platform's default back handling does not run here;
		// finishWithResult takes its place, and the caller always receives blog_id. Returns false
		// for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK && backPending) {
			backPending = false;
			finishWithResult();
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only records the press; the activity is finished on key-up.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backPending = true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Builds the list header holding the WebView, author name, portrait and at-author text. The
	 * header is added as not selectable, so taps on it do not reach the item click listener.
	 */
	private void initHeaderView() {
		
		View header = LayoutInflater.from(this).inflate(R.layout.blog_detail_header, null);
		View background = header.findViewById(R.id.web_background);
        LayoutParams params = (LayoutParams) background.getLayoutParams();
        // web_background is made one screen tall, for example 1920 pixels on a 1080 by 1920
        // display, whether or not the layout gave it params.
        if (params == null) {
        	
        	background.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, screenHeight));
        } else {
            
        	params.width = LayoutParams.FILL_PARENT;
        	params.height = screenHeight;
        }
		
		webView = (WebViewEx) header.findViewById(R.id.blog_web_view);
		authorView = (TextView) header.findViewById(R.id.at_author);
		nameView = (TextView) header.findViewById(R.id.author_name);
		portraitView = (ImageView) header.findViewById(R.id.author_portrait);

		View author = header.findViewById(R.id.author_info);
		authorView.setOnClickListener(new BlogDetailAuthorClickListener(this));
		author.setOnClickListener(new BlogDetailUserClickListener(this));

		// setupWebView needs webView from this header and webBlog from loadBlogFields.
		setupWebView();
		
		listView.addHeaderView(header, null, false);
	}

	public static void bindBlogHeader(BlogDetailActivity activity) {
		activity.bindBlogHeader();
	}
	
	/**
	 * The at-author line shows only when the BlogDTO has an authorid and BlogMgr holds that user
	 * with a non-empty petname; otherwise it is hidden.
	 */
	private void bindBlogHeader() {
		if (blog != null && blog.getAuthorid() != null) {
			UserData raUser = YQEngine.singleton().getBlogMgr().getAuthor(blog.getAuthorid());
			if (raUser != null && !TextUtils.isEmpty(raUser.getPetname())) {
				authorView.setText(BlogListItemBaseView.getTagString(getResources().getString(R.string.at_somebody), raUser.getPetname()));
				authorView.setVisibility(View.VISIBLE);
			} else {
				authorView.setVisibility(View.GONE);
			}
		} else {
			authorView.setVisibility(View.GONE);
		}
		bindAuthor();
		
	}
	
	/**
	 * Video posts get the fixed web_height and the JavaScript bridge, while other posts let the
	 * WebView wrap its content. Existing layout params are edited in place; otherwise new ones are
	 * set.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void setupWebView() {
		
		WebSettings settings = webView.getSettings();
		
		webView.setNeedLoadJS(webBlog);
		LayoutParams params = (LayoutParams) webView.getLayoutParams();
		if (webBlog) {
			
			int height = getResources().getDimensionPixelSize(R.dimen.blog_detail_web_height);
			if (params == null) {
				
				params = new LayoutParams(LayoutParams.FILL_PARENT, height);
				webView.setLayoutParams(params);
			} else {
				
				params.width = LayoutParams.FILL_PARENT;
				params.height = height;
			}
			
			// Before 4.2 a page could reach every method of an added object by reflection; from 4.2
			// it reaches only the @JavascriptInterface ones (resize).
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				webView.addJavascriptInterface(this, "MyApp");
			}
		} else {
		
			if (params == null) {
				
				params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				webView.setLayoutParams(params);
			} else {
				
				params.width = LayoutParams.FILL_PARENT;
				params.height = LayoutParams.WRAP_CONTENT;
			}
		}
		
		// 优化显示大小
		settings.setJavaScriptEnabled(true);
		// A wide viewport with overview mode lays the page out at its own width and then scales it
		// to fit the view, and the zoom settings below let the reader enlarge it.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setBuiltInZoomControls(true);
		settings.setAllowFileAccess(true);
		settings.setSupportZoom(true);
		settings.setDomStorageEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
		settings.setRenderPriority(RenderPriority.HIGH);
		// setDisplayZoomControls exists only from HONEYCOMB on, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			
			settings.setDisplayZoomControls(true);
		}
		
		webView.setYQWebViewListener(new BlogDetailWebViewListener(this));
	}
	
	/**
	 * Called from page JavaScript through the MyApp bridge, which the WebView runs off the UI
	 * thread; the height is therefore applied by a Runnable passed to runOnUiThread.
	 */
	@JavascriptInterface
	public void resize(float height) {
		
		runOnUiThread(new BlogDetailWebHeightRunnable(this, height));
	}

	public static void finishWithResult(BlogDetailActivity activity) {
		activity.finishWithResult();
	}
	
	/**
	 * Reports blog_id with RESULT_OK to the caller, then finishes.
	 */
	private void finishWithResult() {
		Intent data = new Intent();
		data.putExtra("blog_id", blogId);
		setResult(RESULT_OK, data);
		finish();
	}

	public static void loadListItems(BlogDetailActivity activity) {
		activity.loadListItems();
	}

	// load blog items from local cache
	private void loadListItems() {
	
		// Rebuilds the rows from BlogMgr's caches: a heading and the recommended posts, then a
		// heading, the comments and the load-more row. Existing row objects with the same bid or
		// cid are updated and reused, which keeps their image state; each reused row is removed
		// from the old list, so it is matched at most once.
		BlogMgr blogMgr = YQEngine.singleton().getBlogMgr();
		List<Item> newItems = new ArrayList<Item>();
		
		List<BlogDTO> blogs = blogMgr.getRecommBlogs(blogId);
		List<CommentData> comments = blogMgr.getComments(blogId);
		
		if (blogs != null && ! blogs.isEmpty()) {
			
			newItems.add(new Item(0));
			for (int i = 0; i < blogs.size(); i++) {
				
				// This local blog shadows the field; the shown post itself is not changed here.
				BlogDTO blog = blogs.get(i);
				if (blog != null) {
					
					BlogListItem item = null;
				
					// A post without an id gets -1, which matches only an old row that also holds
					// -1.
					long bid = -1;
					if (blog.getBlogid() != null) {
						bid = blog.getBlogid();
					}
						
					if (items != null) {
						for (int j = 0; j < items.size(); j++) {
							if (items.get(j) != null && items.get(j).type == 1) {
								
								item = (BlogListItem) items.get(j);
								if (item != null && item.bid == bid) {
									
									item.update(blog);
									items.remove(j);
									break;
								} else {
								
									// Reset so that a type 1 row that did not match is not taken
									// as the match when the loop ends.
									item = null;
								}
							}
						}
					}
					
					if (item == null) {
						
						item = new BlogListItem(blog, 1);
					}
					
					newItems.add(item);
				}
			}
		}
		
		if (comments != null && ! comments.isEmpty()) {
		
			newItems.add(new Item(2));
			for (int i = 0; i < comments.size(); i++) {
				
				CommentData comment = comments.get(i);
				if (comment != null) {
					
					CommentItem item = null;
				
					long cid = -1;
					if (comment.getCommentid() != null) {
						cid = comment.getCommentid();
					}
						
					if (items != null) {
						for (int j = 0; j < items.size(); j++) {
							if (items.get(j) != null && items.get(j).type == 3) {
								
								item = (CommentItem) items.get(j);
								if (item != null && item.cid == cid) {
									
									item.update(comment);
									items.remove(j);
									break;
								} else {
								
									item = null;
								}
							}
						}
					}
					
					if (item == null) {
						
						item = new CommentItem(comment, 3);
					}
					
					newItems.add(item);
				}
			}
			// The load-more row is added whenever any comment is cached; onScroll asks for the
			// next page when it comes into view.
			newItems.add(loadMoreItem);
		}
		
		items = newItems;
		
		// Runs after items is replaced, so it cancels pending loads of the new rows, reused ones
		// included, and sets them back to state 0 for the next loadVisibleImages.
		cancelImageLoads();
		
		if (adapter == null) {
			
			adapter = new BlogDetailAdapter(this, this);
			listView.setAdapter(adapter);
		} else {
			
			adapter.notifyDataSetChanged();
		}
		
		// items is never null at this point; the empty view shows when neither recommendations nor
		// comments are cached.
		if (items == null || items.isEmpty()) {
		
			setEmptyVisible(true);
		} else {
		
			setEmptyVisible(false);
			// Jumps back to position 0, the post header, on every rebuild.
			listView.setSelection(0);
		}
	}
	
	/**
	 * Changes visibility only when it differs from the wanted state; INVISIBLE counts as hidden.
	 */
	private void setEmptyVisible(boolean visible) {
		
		if (emptyView != null) {
			if (visible) {
				
				if (emptyView.getVisibility() == View.GONE || emptyView.getVisibility() == View.INVISIBLE) {
					emptyView.setVisibility(View.VISIBLE);
				}
			} else {
				
				if (emptyView.getVisibility() == View.VISIBLE) {
					emptyView.setVisibility(View.GONE);
				}
			}
		}
	}
	
	// show or hide the loading bar of the load-more item
	private void setLoadMoreVisible(boolean visible) {
		
		if (items == null || listView == null) {
			return;
		}
		
		// Recorded even when the row is off screen, so the adapter can show the right bar when it
		// binds the row.
		loadMoreVisible = visible;
		
		int headerCount = listView.getHeaderViewsCount();
		int firstVisiblePosition = listView.getFirstVisiblePosition();
		int childCount = listView.getChildCount();
		
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i) != null && items.get(i).type == 4) {
				
				// Row i of items sits at list position i + headerCount and has a view only between
				// firstVisiblePosition and firstVisiblePosition + childCount. With headerCount 1,
				// firstVisiblePosition 5 and childCount 4 that covers items 4 to 7, and item 6 is
				// child 2.
				if (i >= (firstVisiblePosition - headerCount) && i < (firstVisiblePosition - headerCount + childCount)) {
				
					View view = listView.getChildAt(i - firstVisiblePosition + headerCount);
					if (view != null) {
						
						View bar = view.findViewById(R.id.comment_loading);
						if (loadMoreVisible) {
							
							if (bar != null) {
								bar.setVisibility(View.VISIBLE);
							}
						} else {
							
							if (bar != null) {
								bar.setVisibility(View.GONE);
							}
						}
					}
				}
				// Stops at the first load-more row, since there is only one.
				break;
			}
		}
	}

	public static void setLoadState(BlogDetailActivity activity, int loadState) {
		activity.setLoadState(loadState);
	}

	/**
	 * LOADING shows the page loading view and LOAD_COMMENT the load-more bar; every other state
	 * hides the page loading view, and INITED or any unknown value also hides the bar.
	 */
	private void setLoadState(int loadState) {
		
		this.loadState = loadState;
		if (loadState == LOAD_STATE_LOADING) {
			
			loadingView.setVisibility(View.VISIBLE);
		} else if (loadState == LOAD_STATE_LOAD_COMMENT) {
			
			setLoadMoreVisible(true);
		} else if (loadState == LOAD_STATE_LOADED) {
			
			loadingView.setVisibility(View.GONE);
		} else {
		
			loadingView.setVisibility(View.GONE);
			setLoadMoreVisible(false);
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
		// Images are fetched only when scrolling stops, and that pass also cancels loads for rows
		// that left the screen during the scroll.
		switch (scrollState) {
    	
	    	case OnScrollListener.SCROLL_STATE_IDLE:
	    		
	    		scrolling = false;
		    	loadVisibleImages();
		    	break;
		    	
	    	case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
	    		
	    		scrolling = true;
	    		break;
	    		
	    	case OnScrollListener.SCROLL_STATE_FLING:

	    		scrolling = true;
	    		break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		List<Item> list = items;
		// Fires when the last list position, footer included, is on screen and no load is running.
		// The next page starts after the comments already cached, so 20 cached comments give
		// offset 20.
		if (firstVisibleItem + visibleItemCount == totalItemCount && loadState == LOAD_STATE_INITED) {
			
			if (list != null && list.size() > 0) {
				
				Item last = list.get(list.size() - 1);
				// Only a trailing load-more row means more comments can be fetched; without it,
				// reaching the end requests nothing.
				if (last != null && last.type == 4) {
					
					BlogMgr blogMgr = YQEngine.singleton().getBlogMgr();
					List<CommentData> comments = blogMgr.getComments(blogId);
					int offset = comments == null ? 0 : comments.size();
					
					loadComments(offset);
				}
			}
		}
	}

	private void loadComments(int offset) {

		// The state is switched before the request, so scroll callbacks that arrive meanwhile
		// cannot start a second page.
		if (loadState == LOAD_STATE_INITED) {
			
			setLoadState(LOAD_STATE_LOAD_COMMENT);
			BlogMgr blogMgr = YQEngine.singleton().getBlogMgr();
			
			// The id is kept for the handlers, which read it through getCommentRequestId.
			commentRequestId = blogMgr.requestComments(blogId, offset);
		}
	}

	public static Bitmap loadPhotoBitmap(BlogDetailActivity activity, BlogListItem item, int index) {
		return activity.loadPhotoBitmap(item, index);
	}

	// load the photo bitmap at the given index of a blog item
	private Bitmap loadPhotoBitmap(BlogListItem item, int index) {
		
		// Returns the cached bitmap for one photo of a recommended post, or null when it is not
		// ready. Photo states used with it are 0 idle, 1 requested and pending, 2 shown and 3
		// failed.
		Bitmap photo = null;
		
		if (item.photoList.size() > 0 && index < item.photoList.size()) {
		
			ItemPhoto itemPhoto = item.photoList.get(index);
			
			if (itemPhoto == null) return null;
			// The JSON in gsonData is parsed once and kept in fileData; a parse failure leaves it
			// null, and the photo is skipped.
			if (itemPhoto.fileData == null) {
				
				Gson gson = GsonUtil.createGson();
				try {
					itemPhoto.fileData = gson.fromJson(itemPhoto.gsonData, FileData.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				if (itemPhoto.fileData == null) {
					return null;
				}
			}
			
			int width = itemPhoto.displayWidth;
			int height = itemPhoto.displayHeight;
			// The URL is sized to the photo's own display width and height.
			String[] urls = ImageUrlUtil.getFitinImageUrl((FileData) itemPhoto.fileData, width, height);
			String url = null;
			String cachedFile = null;
			if (urls != null) {
				url = urls[0];
				cachedFile = urls[1];
			}
			
			if (cachedFile == null) return null;

			ImageLoader imageLoader = YQEngine.singleton().getImageLoader();

			itemPhoto.cachedFile = cachedFile;
			itemPhoto.url = url;
			// The post id and the photo index identify this load to onPhotoLoaded; the listener is
			// stored as loadTag so loadCancel can find it.
			long tag = item.bid;
			BlogDetailImageLoadedListener listener = new BlogDetailImageLoadedListener(this, tag, index);
			itemPhoto.loadTag = listener;
			photo = imageLoader.getBitmapFitOut(itemPhoto.cachedFile, itemPhoto.url, width, height, 0, listener, itemPhoto.loadTag, true);
			
			// State 1 marks the photo as pending, so it is not requested again until onPhotoLoaded
			// or a cancel changes the state.
			if (photo == null) {
				itemPhoto.loadState = 1;
			} else {
				itemPhoto.loadState = 2;
				itemPhoto.loadTag = null;
			}
		}

		return photo;
	}

	public static void onPhotoLoaded(BlogDetailActivity activity, long tag, int index, int errorCode, Bitmap photo) {
		activity.onPhotoLoaded(tag, index, errorCode, photo);
	}
	
	/**
	 * Matches the result to the first recommended row whose bid equals tag and ignores it unless
	 * that photo is still pending, so results for cancelled or replaced loads are dropped.
	 */
	private void onPhotoLoaded(long tag, int index, int errorCode, Bitmap photo) {
		
		if (items == null || listView == null) {
			return;
		}
		
		for (int i = 0; i < items.size(); i++) {
			
			Item it = items.get(i);
			if (it != null && it.type == 1) {
				
				BlogListItem item = (BlogListItem) items.get(i);
				if (item.bid == tag) {
					
					if (index >= 0 && item.photoList.size() > index) {
					
						ItemPhoto itemPhoto = item.photoList.get(index);	
						if (itemPhoto != null && itemPhoto.loadState == 1) {
							
							int headerCount = listView.getHeaderViewsCount();
							int fistVisiblePosition = listView.getFirstVisiblePosition();
							int childCount = listView.getChildCount();
							
							itemPhoto.loadTag = null;
							if (photo != null) {
							
								itemPhoto.loadState = 2;
								// Only the photo at index 0 is drawn into the row.
								if (i >= (fistVisiblePosition - headerCount) && i < (fistVisiblePosition - headerCount + childCount)) {
									
									View view = listView.getChildAt(i - fistVisiblePosition + headerCount);
									if (view != null && view instanceof BlogDetailBlogView && index == 0) {
										
										((BlogDetailBlogView)view).setPicture(photo);
									}
								} else {
									
									// The bitmap arrived while the row was off screen, so the
									// state returns to 0 and the photo is requested again when the
									// row is next visible.
									itemPhoto.loadState = 0;
								}
							} else {
								
								// A cancelled load goes back to 0; any other failure becomes 3,
								// which loadVisibleImages also retries on the next idle because it
								// skips only states 1 and 2.
								if (errorCode == ErrorCode.CANCELLED) {
									
									itemPhoto.loadState = 0;
								} else {
								
									itemPhoto.loadState = 3;
								}
							}
						}
					}
					break;
				}
			}
		}
	}

	public static Bitmap loadAvatarBitmap(BlogDetailActivity activity, CommentItem item) {
		return activity.loadAvatarBitmap(item);
	}
	
	// load author avatar bitmap from comment item
	private Bitmap loadAvatarBitmap(CommentItem item) {
		
		// Uses the same two portrait formats and cache naming as loadPortrait, but at the comment
		// avatar size and through getFitinImageUrl; the comment id keys the callback.
		Bitmap photo = null;
		
		if (item != null && item.userData != null) {
			
			long cid = item.cid;
			String portrait = item.userData.getPortrait();
			
			if (TextUtils.isEmpty(portrait)) return null;
			
			String cachedFile = null;
			String url = null;
			long userId = item.userData.getUserid() != null ? item.userData.getUserid() : 0;
			
			if (portrait.contains("http")) {

				url = portrait;
				String fileName = null;
				try {
					// Same MD5 naming as loadPortrait, so a user's portrait and the avatar on
					// their comments get the same cache file name for one URL.
					fileName = new MD5Digest().md5crypt(userId + url);
				} catch (NoSuchAlgorithmException e) {
					e.printStackTrace();
				}
				if (TextUtils.isEmpty(fileName)) {
				    cachedFile = Utils.getSnsFilePath() + File.separator + userId + ".jpg";
				} else {
					cachedFile = Utils.getSnsFilePath() + File.separator + fileName + ".jpg";
				}
			} else {
				
				Gson gson = GsonUtil.createGson();
				FileData fan = null;
				try {
					fan = gson.fromJson(portrait, FileData.class);
				} catch (Exception e) {
				}
				
				if (fan == null) return null;
				
				String[] urls = ImageUrlUtil.getFitinImageUrl(fan, avatarWidth, avatarHeight);
				if (urls != null) {
					url = urls[0];
					cachedFile = urls[1];
				}
			}
			
			if (TextUtils.isEmpty(cachedFile)) return null;

			BlogDetailCommentAvatarListener listener = new BlogDetailCommentAvatarListener(this, cid);
			item.loadTag = listener;
			ImageLoader imageLoader = YQEngine.singleton().getImageLoader();
			
			photo = imageLoader.getImageThumbnail(cachedFile, url, avatarWidth, avatarHeight, 
					2, 0, listener, item.loadTag);
			// State 2 when the avatar came from the cache, 1 when it is pending; on success the
			// caller also sets 2 and clears loadTag.
			if (photo != null) {
				
				item.loadState = 2;
			} else {
				
				item.loadState = 1;
			}
		}
		
		return photo;
	}

	public static void onAvatarLoaded(BlogDetailActivity activity, long tag, int errorCode, Bitmap avatar) {
		activity.onAvatarLoaded(tag, errorCode, avatar);
	}
	
	/**
	 * Unlike onPhotoLoaded, a failure always becomes state 3 with no cancelled case, and an avatar
	 * that arrives off screen stays at 2 without being drawn; loadVisibleImages resets such rows
	 * to 0 on the next idle.
	 */
	private void onAvatarLoaded(long tag, int errorCode, Bitmap avatar) {
		
		if (items == null || listView == null) {
			return;
		}
		
		for (int i = 0; i < items.size(); i++) {
			
			Item it = items.get(i);
			if (it != null && it.type == 3) {
				
				CommentItem item = (CommentItem) it;
				if (item.cid == tag) {
					
					if (item.loadState == 1) {
						
						int firstVisiblePosition = listView.getFirstVisiblePosition();
						int childCount = listView.getChildCount();
						int headerCount = listView.getHeaderViewsCount();
						
						item.loadTag = null;
						if (avatar != null) {
							
							item.loadState = 2;
							if (i >= (firstVisiblePosition - headerCount) && i < (firstVisiblePosition - headerCount + childCount)) {
								
								View view = listView.getChildAt(i - firstVisiblePosition + headerCount);
								if (view != null && view instanceof BlogDetailCommentView) {
									
									((BlogDetailCommentView)view).setAvatar(avatar);
								}
							}
						} else {
							
							item.loadState = 3;
						}
					}
					break;
				}
			}
		}
	}

	/**
	 * Walks every row once: visible rows whose image is neither pending nor shown are requested,
	 * pending off-screen rows are cancelled, and other off-screen rows return to 0 so they are
	 * requested again when visible. Any exception silently stops the walk.
	 */
	private void loadVisibleImages() {

		try {

			if (listView != null) {
				
				if (items == null) {
					return;
				}
				
				int headerCount = listView.getHeaderViewsCount();
				int firstVisiblePosition = listView.getFirstVisiblePosition();
				int childCount = listView.getChildCount();
				
				ImageLoader imageLoader = YQEngine.singleton().getImageLoader();
				for (int i = 0; i < items.size(); i++) {
					
					Item it = items.get(i);
					if (it != null) {
						
						if (it.type == 1) {
							
							BlogListItem item = (BlogListItem) it;
							if (item.photoList.size() > 0) {
							
								if (i >= (firstVisiblePosition - headerCount) && i < (firstVisiblePosition - headerCount + childCount)) {
								
									ItemPhoto itemPhoto = item.photoList.get(0);
									if (itemPhoto.loadState != 1 && itemPhoto.loadState != 2) {
										
										// A non-null result was already in the cache and is drawn
										// at once; a null one leaves the state at 1 as
										// loadPhotoBitmap set it.
										Bitmap photo = loadPhotoBitmap(item, 0);
										if (photo != null) {
										
											itemPhoto.loadState = 2;
											itemPhoto.loadTag = null;
											
											View view = listView.getChildAt(i - firstVisiblePosition + headerCount);
											if (view instanceof BlogDetailBlogView) {
												
												try {
													((BlogDetailBlogView)view).setPicture(photo);
												} catch (Exception e) {}
											}
										}
									}
								} else {
									
									ItemPhoto itemPhoto = item.photoList.get(0);
									if (itemPhoto.loadState == 1) {
								
										// The state is reset only when the cancel succeeds;
										// otherwise the load stays pending and onPhotoLoaded
										// handles its result.
										boolean canceled = imageLoader.loadCancel(itemPhoto.loadTag);
										if (canceled) {
											itemPhoto.loadState = 0;
											itemPhoto.loadTag = null;
										}
									} else {
									
										itemPhoto.loadState = 0;
										itemPhoto.loadTag = null;
									}
								}
							}
						} else if (it.type == 3) {
							
							CommentItem item = (CommentItem) it;
							if (i >= (firstVisiblePosition - headerCount) && i < (firstVisiblePosition - headerCount + childCount)) {
								
								if (item.loadState != 1 && item.loadState != 2) {
									
									Bitmap avatar = loadAvatarBitmap(item);
									if (avatar != null) {
										
										item.loadState = 2;
										item.loadTag = null;
										
										View view = listView.getChildAt(i - firstVisiblePosition + headerCount);
										if (view != null && view instanceof BlogDetailCommentView) {
											
											((BlogDetailCommentView)view).setAvatar(avatar);
										}
									}
								}
							} else {
								
								if (item.loadState == 1) {
								
									boolean canceled = imageLoader.loadCancel(item.loadTag);
									if (canceled) {

										item.loadState = 0;
										item.loadTag = null;
									}
								} else {

									item.loadState = 0;
									item.loadTag = null;
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {}
	}

	// cancel all pending image loads of the list items
	private void cancelImageLoads() {
		
		if (items != null) {
			
			ImageLoader imageLoader = YQEngine.singleton().getImageLoader();
			
			// Cancels only rows in state 1 and resets them to 0 whatever loadCancel returns; only
			// the first photo of a post is checked, matching what loadVisibleImages requests.
			for (int i = 0; i >= 0 && i < items.size(); i++) {
				
				Item it = items.get(i);
				if (it != null) {
					
					if (it.type == 3) {
						
						CommentItem item = (CommentItem) it;
						if (item.loadState == 1) {
							
							imageLoader.loadCancel(item.loadTag);
							item.loadState = 0;
							item.loadTag = null;
						}
					} else if (it.type == 1) {
						
						BlogListItem item = (BlogListItem)it;
						if (item.photoList.size() > 0) {
							ItemPhoto itemPhoto = item.photoList.get(0);
							if (itemPhoto.loadState == 1) {
								
								imageLoader.loadCancel(itemPhoto.loadTag);
								itemPhoto.loadState = 0;
								itemPhoto.loadTag = null;
							}
						}
					}
				}
			}
		}
	}
}
