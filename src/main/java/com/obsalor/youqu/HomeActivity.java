/*
 * Shows the signed-in user's home timeline: a pull-to-refresh list of blog items, a title bar, and
 * a slide-out menu whose avatar is the user's portrait. onCreate first fills the list from the
 * engine's cached blog list, then asks the engine for newer blogs. The replies arrive through the
 * message listeners registered in onRegisterMessageReceiver, which lead to updateList for new
 * lists and to onMoreBlog for history pages. Scrolling to a trailing footer item requests the next
 * history page using lastBlogId. The mState value gates refresh and paging so that only one
 * request runs at a time.
 */
package com.obsalor.youqu;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obsalor.youqu.CommonUI.Item;
import com.obsalor.youqu.engine.BlogMgr;
import com.obsalor.youqu.engine.OutOfMemoryException;
import com.obsalor.youqu.engine.UserMgr;
import com.obsalor.youqu.engine.YQEngine;
import com.obsalor.youqu.util.GsonUtil;
import com.obsalor.youqu.util.ImageUrlUtil;
import com.obsalor.youqu.util.MD5Digest;
import com.obsalor.youqu.util.Utils;
import com.obsalor.youqu.util.YQUrl;
import com.obsalor.youqu.view.BlogListItem;
import com.obsalor.youqu.view.PullToRefreshView;
import com.obsalor.youqu.view.PullToRefreshView.RefreshListener;
import com.obsalor.youqu.view.SlideMenuLayout;
import com.obsalor.youqu.view.SlideMenuView;
import com.obsalor.youqu.view.TitleBar;
import com.uq.app.blog.api.BlogDTO;
import com.uq.app.file.api.FileData;
import com.uq.app.remind.api.RemindCode;
import com.uq.app.user.api.UserData;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import com.obsalor.youqu.view.SlideMenuHeadClickListener;

public class HomeActivity extends BlogListActivity implements RefreshListener{

	private HomeUserDataReceiver userReceiver;
	
	private SlideMenuLayout slideMenuLayout;
	private ImageView portraitView; //头像
	private SlideMenuView slideMenu;
	private View guideView;
	
	/**
	 * Id of the last blog in the most recently applied page, used as the cursor for the next
	 * history request; it is 0 when that blog or its id is null.
	 */
	private long lastBlogId = 0;

    /**
     * Static accessors and wrappers like this one let the separate listener classes reach private
     * members of a given activity.
     */
    public static SlideMenuView getSlideMenu(HomeActivity act) {
        return act.slideMenu;
    }

    public static View getGuideView(HomeActivity act) {
        return act.guideView;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Deep-link extra, read here but acted on only at the end of onCreate, once the list, menu
		// and receivers exist.
		String part = getIntent().getStringExtra("yq_url");

		setContentView(R.layout.home);
		TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setTitle(R.string.app_name);
		slideMenu = (SlideMenuView) findViewById(R.id.slide_menu_view);
		slideMenu.setParent(this);
		slideMenuLayout = (SlideMenuLayout) findViewById(R.id.slide_menu_layout);
		// setLeftTool returns the created view, which here must be an ImageView; it holds the
		// portrait and is also the view that toggles the slide menu.
		portraitView = (ImageView)titleBar.setLeftTool(3);
        slideMenuLayout.setRespondView(portraitView);
        titleBar.setOnHeadListener(new SlideMenuHeadClickListener(slideMenuLayout));

		titleBar.setRightTool(4);
        titleBar.setOnDiscoveryListener(new HomeDiscoveryClickListener(this));
        titleBar.setOnClickTitleListener(new HomeClickTitleListener(this));

		mListView = (ListView) findViewById(R.id.pulllist);
		mListView.setOnScrollListener(this);
		mListView.setOnItemClickListener(new HomeItemClickListener(this));

		mUpdateBar = (PullToRefreshView) findViewById(R.id.pull_header);
		mUpdateBar.setRefreshListener(this);

		mLoading = findViewById(R.id.loading);

		mEmpty = findViewById(R.id.empty_list);
		TextView text = (TextView) mEmpty.findViewById(R.id.empty_item_text);
		text.setText(R.string.str_blog_list_is_empty);

		// The cached list is shown at once: state 1 with the empty view when nothing is cached,
		// otherwise state 0 and a full updateList; the network request that follows runs in either
		// case.
		BlogMgr blogMgr = YQEngine.singleton().getBlogMgr();
		List<BlogDTO> blogs = blogMgr.getBlogList(0, 0, 0);
		if (blogs == null || blogs.isEmpty()) {
			setState(1, false, true);
		} else {
			setState(0, false, false);
			updateList();
		}
		blogMgr.requestNewBlogList();

		YQEngine.singleton().openGetuiPushService();
		YQEngine.singleton().getMsgMgr().getUnreadCount(RemindCode.REMIND_TYPE_ALL);

		loadPortrait();
		
		registerUserReceiver();

		if(!TextUtils.isEmpty(part)){
			YQUrl url = YQUrl.parser(part);
			if(null != url){
				url.startIntent(HomeActivity.this);
			}
		}

		// Free space is compared in whole megabytes: 15,728,640 bytes gives 15, which is at most
		// 20 and shows the low-space tip; zero or a negative value shows the card-unusable tip
		// instead.
		long leftBytes = Utils.getSDAvailableStore();
		if (leftBytes <= 0) {
			CommonUI.showTipInfo(HomeActivity.this, R.string.str_sdcard_not_use);
		} else if (leftBytes / (1024 * 1024) <= 20) {
			CommonUI.showTipInfo(HomeActivity.this, R.string.str_sdcard_no_space);
		}
	}

	/**
	 * The ViewStub is inflated only once and the config flag is cleared, so later calls skip the
	 * guide entirely.
	 */
	private void showGuide() {
		if(YQEngine.singleton().getConfig().needGuide1()){
			if (guideView == null) {
				ViewStub guideStub = (ViewStub) findViewById(R.id.vs_guide2);
				guideView = guideStub.inflate();
				guideView.setOnTouchListener(new HomeTouchListener(this));
			}
			YQEngine.singleton().getConfig().setNeedGuide1(false);
		}
	}

    @Override
    public void onRegisterMessageReceiver() {
    	// Both unread-count paths use the same listener type, so fetching and resetting the count
    	// update the UI the same way.
    	registerMessageReceiver("/blog/new/bloglist/get", new HomeStateMessageListener(this));
    	registerMessageReceiver("/blog/history/bloglist/get", new HomeMoreBlogMessageListener(this));
    	registerMessageReceiver("/remind/unread/count/get", new UnreadCountMessageListener(this));
    	registerMessageReceiver("/remind/unread/count/reset/post", new UnreadCountMessageListener(this));
    }

    @Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls see the new deep link rather than the one the
		// activity was created with.
		setIntent(intent);
		String part = getIntent().getStringExtra("yq_url");
		if(!TextUtils.isEmpty(part)){
			YQUrl url = YQUrl.parser(part);
			if(null != url){
				url.startIntent(HomeActivity.this);
			}
		}
	}

    @Override
	public void updateList() {
		// Rebuilds the item list from the cache while reusing existing items. An old item is
		// reused when both its type and its bid match the blog; it is updated in place and removed
		// from mItems so it cannot match a second blog. If the cache returns null, nothing
		// changes, and the guide is not shown either.
		List<BlogDTO> blogs = YQEngine.singleton().getBlogMgr().getBlogList(0, 0, 0);
		List<Item> newItems = new ArrayList<Item>();
		if (blogs != null) {

			if(blogs.size()>0){
				BlogDTO lastBlog = blogs.get(blogs.size()-1);
				lastBlogId = lastBlog != null && lastBlog.getBlogid() != null ? lastBlog.getBlogid() : 0;
			}
			
			for (int i = 0; i < blogs.size(); i++) {
				BlogDTO blog = blogs.get(i);
				if (blog != null) {
				    // A null blog id becomes 0 here, so such a blog can only match an old item
				    // whose bid is also 0.
				    long blogId = 0;
				    if (blog.getBlogid() != null) {
				        blogId = blog.getBlogid();
				    }
					Integer blogShowType = 0;
					if(blog.getBlogShowType()!=null){
						blogShowType = blog.getBlogShowType();
					}
					int type = getType(blogShowType);
					BlogListItem item = null;
					if (mItems != null) {
						for (int k = 0; k < mItems.size(); k++) {
							if (mItems.get(k) != null
									&& mItems.get(k).type == type) {
								BlogListItem oldItem = (BlogListItem) mItems
										.get(k);
								if (oldItem.bid == blogId) {
									item = oldItem;
									item.update(blog);
									mItems.remove(k);
									break;
								}
							}
						}
					}
					if (item == null) {
						item = new BlogListItem(blog, type);
					}
					newItems.add(item);
				}
			}

			// The footer (mMoreItem) is appended only when at least one blog was kept, so an empty
			// result leaves mItems empty and shows the empty view.
			if (newItems.size() > 0) {
				newItems.add(mMoreItem);
			}
			mItems = newItems;
			stopImageLoad();
			if (mAdapter == null) {
				mAdapter = new BlogAdapter(this, this);
				mListView.setAdapter(mAdapter);
			} else {
				mAdapter.notifyDataSetChanged();
			}

			if(null != mItems && mItems.size() > 0){
				setEmptyVisible(false);
			}else{
				setEmptyVisible(true);
			}
			
			showGuide();
		}
	}

	@Override
	public void onMoreBlog(List<BlogDTO> blogs, boolean canGetMore) {
		// Appends one history page. The last type-0 item, which is the footer, is removed first by
		// scanning from the end. New items are always created rather than reused. The footer is
		// added back only when canGetMore is true, so paging stops once the server reports no
		// more.
		if (mItems == null) {
			mItems = new ArrayList<Item>();
		} else if (mItems.size() > 0) {
			for (int i = mItems.size() - 1; i >= 0; i--) {
				Item item = mItems.get(i);
				if (item != null) {
					if (item.type == 0) {
						mItems.remove(i);
						break;
					}
				}
			}
		}
		if (blogs != null) {
			if(blogs.size()>0){
				BlogDTO lastBlog = blogs.get(blogs.size()-1);
				lastBlogId = lastBlog != null && lastBlog.getBlogid() != null ? lastBlog.getBlogid() : 0;
			}
			
			for (int i = 0; i < blogs.size(); i++) {
				BlogDTO blog = blogs.get(i);
				if (blog != null) {
					Integer blogShowType = 0;
					if(blog.getBlogShowType()!=null){
						blogShowType = blog.getBlogShowType();
					}
					int type = getType(blogShowType);
					BlogListItem item = new BlogListItem(blog, type);
					mItems.add(item);
				}
			}
		}
		if (canGetMore) {
			mItems.add(mMoreItem);
		}
		if (mAdapter == null) {
			mAdapter = new BlogAdapter(this, this);
			mListView.setAdapter(mAdapter);
		} else {
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDoRefresh(PullToRefreshView v) {
		// Pull-to-refresh is ignored unless the list is in state 0; in any other state a refresh
		// or page load is already pending.
		if (mState == 0) {
			YQEngine.singleton().getBlogMgr().requestNewBlogList();
			setState(2, true, false);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		// Image loading restarts only when the list comes to rest; both moving states only set
		// mIsScroll to true.
		case OnScrollListener.SCROLL_STATE_IDLE:
			mIsScroll = false;
			startImageLoad();
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			mIsScroll = true;
			break;
		case OnScrollListener.SCROLL_STATE_FLING:
			mIsScroll = true;
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Fires on every scroll event while the bottom is visible. The state 0 check plus the
		// switch to state 3 in loadMore keep this to one history request at a time.
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			if (mState == 0) {
				if (mItems != null && mItems.size() > 0) {
					Item item = mItems.get(mItems.size() - 1);
					// Only a trailing footer (type 0) triggers paging, so after onMoreBlog drops
					// the footer because canGetMore was false, reaching the bottom does nothing.
					if (item != null && item.type == 0) {
						loadMore(lastBlogId);
					}
				}
			}
		}
	}

	private void loadMore(long blogId) {
		if (mState == 0) {
			setState(3, false, false);

			mMoreRequestId = YQEngine.singleton().getBlogMgr().requestMoreBlogList(lastBlogId);
		}
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		if (slideMenuLayout.menuIsShow()) {
			slideMenuLayout.hideMenu(true);
		} else {
			slideMenuLayout.showMenu();
		}
		// Returning false keeps the system options menu from opening; the menu key instead toggles
		// the slide menu.
		return false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Leaving the home screen drops the cached timeline and stores the read state, then
		// releases the user-data receiver.
		YQEngine.singleton().getBlogMgr().clearCache(0, 0, 0);
        YQEngine.singleton().getBlogMgr().updateReadedCache();
        unregisterUserReceiver();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		// Back finishes this activity directly instead of passing the key to the superclass.
		finish();
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(resultCode == RESULT_OK){
			// Only an OK return from settings refreshes the portrait and the menu's user info,
			// since the user may have changed them there.
			if(requestCode == CommonUI.REQUEST_CODE_TO_SETTING){
				loadPortrait();
				if(slideMenu != null){
					slideMenu.updateUserInfo();
				}
			}
		}
	}
	
	public static void loadPortrait(HomeActivity act){
		act.loadPortrait();
	}
	
	/**
	 * Resolves where the portrait comes from. A value containing "http" is a direct URL, cached
	 * under a file named by the MD5 of the uid plus the URL. Any other value is parsed as JSON
	 * FileData, and ImageUrlUtil supplies the URL and local path. A parse failure, missing data or
	 * an empty path falls back to the default head image.
	 */
	private void loadPortrait(){
		UserMgr userMgr = YQEngine.singleton().getUserMgr();
		UserData user = userMgr.getUserData();
		if(user == null){
			setPortrait((Bitmap)null);
		}else{
			if(!TextUtils.isEmpty(user.getPortrait())){
				int imageWidth = getResources().getDimensionPixelSize(R.dimen.slide_menu_head_width);
				int imageHeight = getResources().getDimensionPixelSize(R.dimen.slide_menu_head_height);
				
				String imagePath = null;
				String newPortrait = null;
				if(user.getPortrait().contains("http")){
					newPortrait = user.getPortrait();
					
					String filename = null;
					try {
						MD5Digest digest = new MD5Digest();
						filename = digest.md5crypt((userMgr.getUID() + newPortrait));
					} catch (NoSuchAlgorithmException e) {
						e.printStackTrace();
					}
					
					// When the digest throws, filename stays null and the file is named after the
					// uid alone, so the name then depends only on the uid.
					if(TextUtils.isEmpty(filename)){
						filename = userMgr.getUID()+".jpg";
						
						imagePath = Utils.getSnsFilePath()+File.separator+filename;
					}else{
						filename += ".jpg";
						
						imagePath = Utils.getSnsFilePath()+File.separator+filename;
					}
				}else{
					Gson gson = GsonUtil.createGson();
					FileData portrait = null;
					try {
						portrait = gson.fromJson(user.getPortrait(),
								FileData.class);
					} catch (Exception e) {
					}
					if (portrait == null) {
						setPortrait((Bitmap)null);
						return;
					}
					
					String[] tmp = ImageUrlUtil.getFillImageUrl(portrait, imageWidth, imageHeight);
					if(tmp != null){
						newPortrait = tmp[0];
						imagePath = tmp[1];
					}
				}
				
				if(!TextUtils.isEmpty(imagePath)){
					HomeImageLoadedListener listener = new HomeImageLoadedListener(HomeActivity.this);
					// A non-null return is applied at once; when null, the view keeps its current
					// image here and the listener is handed to the loader for later delivery.
					Bitmap bmp = YQEngine.singleton().getImageLoader().getImageThumbnail(
							imagePath, newPortrait, imageWidth, imageHeight,
							2, 0, listener, listener);
					if(bmp != null){
						setPortrait(bmp);
					}
				}else{
					setPortrait((Bitmap)null);
				}
			}else{
				setPortrait((Bitmap)null);
			}
		}
	}
	
	public static void setPortrait(HomeActivity act, Bitmap bitmap){
		act.setPortrait(bitmap);
	}
	
	/**
	 * A null bitmap shows the default round head; otherwise the image is rounded first, and if
	 * that throws OutOfMemoryException the previous image stays. The slide menu always receives
	 * the raw bitmap, null included.
	 */
	private void setPortrait(Bitmap bitmap){
		if(portraitView != null){
			if(bitmap != null){
				try {
					portraitView.setImageBitmap(Utils.getCircleCornerBitmap(bitmap, 0));
				} catch (OutOfMemoryException e) {
					e.printStackTrace();
				}
			}else{
				portraitView.setImageResource(R.drawable.default_round_head);
			}
		}
		
		if(slideMenu != null){
			slideMenu.setHeadThumb(bitmap);
		}
	}
	
	private void registerUserReceiver() {
		try {
			// Listens for the user-data update broadcast; any exception while registering is
			// swallowed, so onCreate continues without it.
			userReceiver = new HomeUserDataReceiver(this, null);
			IntentFilter filter = new IntentFilter();
			filter.addAction("action.update.user.data");
			registerReceiver(userReceiver, filter);
		} catch (SecurityException e) {
		} catch (Exception e) {
		}
	}
	
	private void unregisterUserReceiver() {
		// The null check makes this a no-op when no receiver was assigned, and clearing the field
		// prevents a second unregister.
		if (userReceiver != null) {
			unregisterReceiver(userReceiver);
			userReceiver = null;
		}
	}
}
