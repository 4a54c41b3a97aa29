/*
 * Shows the discovery screen: a list built from the engine's cached discovery data, with category
 * rows, two user-photo sections, topic titles and the blog rows of the selected topic. loadItems
 * turns the categories, users and hot blogs into one typed Item list. The adapter and the separate
 * listener classes read that list through the static accessors. setRefreshState switches between
 * the full-screen loading view and the pull-to-refresh list. User photos are loaded only for rows
 * on screen while the list is not scrolling. Each photo's loadState and loadTag record its
 * progress, and onPhotoLoaded finds the photo again by row type and photo position.
 */
package com.obsalor.youqu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obsalor.youqu.CommonUI.Item;
import com.obsalor.youqu.CommonUI.ItemPhoto;
import com.obsalor.youqu.engine.DiscoveryMgr;
import com.obsalor.youqu.engine.ErrorCode;
import com.obsalor.youqu.engine.ImageLoader;
import com.obsalor.youqu.engine.YQEngine;
import com.obsalor.youqu.util.GsonUtil;
import com.obsalor.youqu.util.ImageUrlUtil;
import com.obsalor.youqu.util.MD5Digest;
import com.obsalor.youqu.util.Utils;
import com.obsalor.youqu.view.BlogListItem;
import com.obsalor.youqu.view.CategoryItem;
import com.obsalor.youqu.view.CategoryItemView.OnCateClickListener;
import com.obsalor.youqu.view.DiscoveryTitleItemView.OnTitleClickListener;
import com.obsalor.youqu.view.DiscoveryUserItem;
import com.obsalor.youqu.view.DiscoveryUserItemView;
import com.obsalor.youqu.view.DiscoveryUserItemView.OnHeadClickListener;
import com.obsalor.youqu.view.PullToRefreshView;
import com.obsalor.youqu.view.PullToRefreshView.RefreshListener;
import com.obsalor.youqu.view.TitleBar;
import com.uq.app.blog.api.BlogDTO;
import com.uq.app.category.api.CategoryDTO;
import com.uq.app.discovery.api.HotBlogListRes;
import com.uq.app.file.api.FileData;
import com.uq.app.user.api.UserData;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class DiscoveryActivity extends BaseActivity implements
		OnScrollListener, OnCateClickListener, OnTitleClickListener,
		OnHeadClickListener, RefreshListener {

	private ListView listView;

	private View loadingView;

	/**
	 * Typed rows shown by the list. Type 0 is a category row, 1 and 2 are the user rows from
	 * getUsers(2) and getUsers(3), 4 holds the topic titles and 3 is a blog row. It is replaced as
	 * a whole by loadItems, but changed in place by replaceBlogItems.
	 */
	private List<Item> items = null;

	/**
	 * True between a touch or fling and the next idle state; photo loading waits until it is false
	 * again.
	 */
	private boolean scrolling = false;

	private DiscoveryListAdapter adapter;
	
	/**
	 * Index into the engine's hot-blog list, choosing which topic's blogs fill the type-3 rows; 0
	 * is the first topic.
	 */
	private int selectedTopic = 0;
	
	/**
	 * Slot 0 holds the history-blog color and slot 1 the newest-blog color; both are filled at the
	 * end of onCreate.
	 */
	private ForegroundColorSpan[] colorSpans = new ForegroundColorSpan[2];

	public class TitleItem extends Item {

		/**
		 * Topic names in hot-blog order; null when no topic has a non-empty name.
		 */
		public List<String> titles;

		public TitleItem(List title, int type) {
			super(type);
			this.titles = title;
		}
	}

	/**
	 * Static accessors give the separate listener, receiver and adapter classes
	 * access to private state.
	 */
	public static ListView getListView(DiscoveryActivity activity) {
		return activity.listView;
	}

	public static List<Item> getItems(DiscoveryActivity activity) {
		return activity.items;
	}

	public static boolean isScrolling(DiscoveryActivity activity) {
		return activity.scrolling;
	}

	public static DiscoveryListAdapter getAdapter(DiscoveryActivity activity) {
		return activity.adapter;
	}

	public static int getSelectedTopic(DiscoveryActivity activity) {
		return activity.selectedTopic;
	}

	public static ForegroundColorSpan[] getColorSpans(DiscoveryActivity activity) {
		return activity.colorSpans;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.discover_main);

		TitleBar title = (TitleBar) findViewById(R.id.title_bar);
		title.setTitle(R.string.discovery_title);
		title.setBackgroundColor(Color.WHITE);
		title.setTitleColor(getResources().getColor(R.color.color_orange));
		title.setLeftTool(0);
		title.setOnBackListener(new DiscoveryBackListener(this));
		title.setOnClickTitleListener(new DiscoveryTitleClickListener(this));
		
		listView = (ListView) findViewById(R.id.discover_list);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new DiscoveryItemClickListener(this));

		refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
		refreshView.setRefreshListener(this);

		loadingView = findViewById(R.id.discover_loading);
		emptyView = findViewById(R.id.discover_empty);
		TextView emptyText = (TextView) emptyView
				.findViewById(R.id.empty_layout_text);
		emptyText.setText(R.string.discovery_no_result);

		thumbWidth = getResources().getDimensionPixelSize(
				R.dimen.explore_thumb_width);
		thumbHeight = getResources().getDimensionPixelSize(
				R.dimen.explore_thumb_height);

		// With cached categories the list is built at once and the refresh view shown; with none,
		// only the loading view shows. A refresh of the discovery list is requested in both cases.
		DiscoveryMgr mgr = YQEngine.singleton().getDiscoveryMgr();
		List<CategoryDTO> cats = mgr.getCategories();
		if (cats == null || cats.isEmpty()) {
			setRefreshState(REFRESH_STATE_INITIAL, false, true);
		} else {
			loadItems();
			setRefreshState(REFRESH_STATE_REFRESH, false, false);
		}
		mgr.refreshDiscoveryList();

		colorSpans[0] = new ForegroundColorSpan(getResources().getColor(R.color.discover_history_blog_color));
		colorSpans[1] = new ForegroundColorSpan(getResources().getColor(R.color.discover_newest_blog_color));
	}

	public static void closeActivity(DiscoveryActivity activity) {
		activity.closeActivity();
	}

	private void closeActivity() {
		finish();
	}

	@Override
	public void onRegisterMessageReceiver() {
		// The listener for this message path gets this activity, so it can reach the static entry
		// points below.
		registerMessageReceiver("/discovery/page/get",
				new DiscoveryMessageListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();

		// While the list is scrolling, loading waits for the idle state, which calls
		// loadVisiblePhotos itself.
		if (!scrolling) {
			loadVisiblePhotos();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (listView != null) {
			listView.setAdapter(null);
		}
		if (items != null) {
			items.clear();
		}
		adapter = null;
	}

	public static void loadItems(DiscoveryActivity activity) {
		activity.loadItems();
	}

	private void loadItems() {
		DiscoveryMgr mgr = YQEngine.singleton().getDiscoveryMgr();
		List<CategoryDTO> cats = mgr.getCategories();
		List<UserData> users1 = mgr.getUsers(2); // 历史达人
		List<UserData> users2 = mgr.getUsers(3); // 最新达人
		List<HotBlogListRes> l = mgr.getHotBlogs();

		List<Item> newitems = new ArrayList<Item>();
		// Categories are packed three to a row, in three passes. Position i goes to column i % 3
		// of row i / 3. Example: 7 categories give rows from positions 0, 3 and 6; positions 1 and
		// 2 fill row 0, 4 and 5 fill row 1, and row 2 keeps only its first cell.
		if (cats != null) {
			for (int i = 0; i < cats.size(); i++) {
				if (i % 3 > 0) {
					continue;
				}
				CategoryDTO cat = cats.get(i);
				if (cat != null) {
					CategoryItem items = new CategoryItem(0);
					items.cate1 = cat;
					newitems.add(items);
				}
			}

			for (int i = 0; i < cats.size(); i++) {
				if (i % 3 != 1) {
					continue;
				}
				CategoryDTO cat = cats.get(i);
				if (cat != null) {
					int index = i / 3;
					// The bounds check skips a second or third column whose row was never created.
					if (index >= 0 && index < newitems.size()) {
						CategoryItem items = (CategoryItem) newitems.get(index);
						if (items != null) {
							items.cate2 = cat;
						}
					}
				}
			}

			for (int i = 0; i < cats.size(); i++) {
				if (i % 3 != 2) {
					continue;
				}
				CategoryDTO cat = cats.get(i);
				if (cat != null) {
					int index = i / 3;
					if (index >= 0 && index < newitems.size()) {
						CategoryItem items = (CategoryItem) newitems.get(index);
						if (items != null) {
							items.cate3 = cat;
						}
					}
				}
			}
		}

		// One type-5 item goes before the user rows when at least one of the two user lists has
		// entries.
		if ((users1 != null && !users1.isEmpty())
				|| (users2 != null && !users2.isEmpty())) {
			newitems.add(new Item(5));
		}

		if (users1 != null && !users1.isEmpty()) {
			newitems.add(new DiscoveryUserItem(users1, 1));
		}

		if (users2 != null && !users2.isEmpty()) {
			newitems.add(new DiscoveryUserItem(users2, 2));
		}

		if (l != null && !l.isEmpty()) {
			// Topics and blog rows are added only if some topic has a non-empty blog list. A list
			// of topics with only empty blog lists adds nothing.
			boolean haveValidData = false;
			for (int i = 0; i < l.size(); i++) {
				HotBlogListRes res = l.get(i);
				if (res != null && res.getBlogList() != null
						&& !res.getBlogList().isEmpty()) {
					haveValidData = true;
					break;
				}
			}
			if (haveValidData) {
				newitems.add(new Item(5));

				List<String> titles = null;
				for (int i = 0; i < l.size(); i++) {
					HotBlogListRes res = l.get(i);
					if (res != null && !TextUtils.isEmpty(res.getTopicName())) {
						if (titles == null) {
							titles = new ArrayList<String>();
						}
						titles.add(res.getTopicName());
					}
				}
				newitems.add(new TitleItem(titles, 4));
				
				// Blog rows come from the selected topic, or from the first when it is out of range.
				HotBlogListRes res = l.get(selectedTopic < l.size() ? selectedTopic : 0);
				List<BlogDTO> list = res != null ? res.getBlogList() : null;
				if (list != null) {
					int index = 0;
					for (int i = 0; i < list.size(); i++) {
						BlogDTO blog = list.get(i);
						if (blog != null) {
							BlogListItem blogListItem = null;
							// reuse the matching blog item from the previous list
							if (items != null) {
								// A blog with no id uses -1, so it can match only a previous row
								// whose bid is also -1.
								long bid = -1;
								if (blog.getBlogid() != null) {
									bid = blog.getBlogid();
								}
								for (int k = 0; k < items.size(); k++) {
									if (items.get(k) != null && items.get(k).type == 3) {
										BlogListItem listItem = (BlogListItem) items.get(k);
										if (listItem.bid == bid) {
											listItem.update(blog);
											blogListItem = listItem;
											// Removing the matched row from the old list stops a
											// second blog with the same id from taking the same
											// object.
											items.remove(k);
											break;
										}
									}
								}
							}
							if (blogListItem == null) {
								blogListItem = new BlogListItem(blog, 3);
							}
							
							// Blog rows are numbered from 1 and count only non-null blogs.
							index++;
							blogListItem.index = index;

							newitems.add(blogListItem);
						}
					}
				}
			}
		}

		// In-flight photo loads for the old list are cancelled before the swap, since
		// onPhotoLoaded looks photos up by type and position in whatever list is current.
		cancelPhotoLoads();
		items = newitems;
		
		// The adapter is created once, on the first build. Later builds only notify it, because it
		// reads the items through the static accessors.
		if (adapter == null) {
			adapter = new DiscoveryListAdapter(DiscoveryActivity.this, this);

			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		if (items != null && items.size() > 0) {
			setEmptyViewVisible(false);
		} else {
			setEmptyViewVisible(true);
		}
	}
	
	private void replaceBlogItems(List<BlogDTO> listData) {
		
		if (items != null) {
			// Walking backwards lets each removal leave the indices still to visit unchanged.
			for (int k = items.size() - 1; k >= 0; k--) {
				Item item = items.get(k);
				if (item != null && item.type == 3) {
					items.remove(k);
				}
			}
		}
		
		// New rows are appended at the end, where loadItems also put the blog rows, and numbered
		// again from 1.
		if (listData != null) {
			int index = 0;
			for (int i = 0; i < listData.size(); i++) {
				BlogDTO blog = listData.get(i);
				if (blog != null) {
					BlogListItem blogListItem = new BlogListItem(blog, 3);
					index++;
					blogListItem.index = index;
					items.add(blogListItem);
				}
			}
		}
		
		if (adapter == null) {
			adapter = new DiscoveryListAdapter(DiscoveryActivity.this, this);

			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * INITIAL shows only the loading view, and REFRESH is the idle state in which a pull starts a
	 * refresh. MANUAL_REFRESH means a pull is in progress, and LOAD_MORE turns pulling off.
	 */
	private static final int REFRESH_STATE_REFRESH = 0;
	private static final int REFRESH_STATE_INITIAL = 1;
	private static final int REFRESH_STATE_MANUAL_REFRESH = 2;
	private static final int REFRESH_STATE_LOAD_MORE = 3;

	private PullToRefreshView refreshView;

	private int refreshState;
	private View emptyView;

	private void setEmptyViewVisible(boolean visible) {
		if (emptyView != null) {
			if (visible) {
				// Visibility is written only when it actually changes.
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

	public static void setRefreshState(DiscoveryActivity activity, int state,
			boolean finishRefresh, boolean showRefreshView) {
		activity.setRefreshState(state, finishRefresh, showRefreshView);
	}

	private void setRefreshState(int state, boolean finishRefresh,
			boolean showRefreshView) {

		refreshState = state;

		if (state == REFRESH_STATE_INITIAL) {
			loadingView.setVisibility(View.VISIBLE);
			refreshView.setVisibility(View.GONE);
		} else if (state == REFRESH_STATE_LOAD_MORE) {
			refreshView.setRefreshEnabled(false);
		} else if (state == REFRESH_STATE_MANUAL_REFRESH) {
			loadingView.setVisibility(View.GONE);
			if (!finishRefresh) {
				// finishRefresh true skips starting the refresh animation; the flag passed to
				// startRefresh is the inverse of showRefreshView.
				refreshView.startRefresh(!showRefreshView);
			}
		} else {
			// Any state other than the three above, REFRESH included, shows the list, re-enables
			// pulling and ends the refresh animation.
			refreshView.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
			refreshView.setRefreshEnabled(true);
			refreshView.finishRefresh();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE: {
			scrolling = false;
			loadVisiblePhotos();
			break;
		}
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: {
			scrolling = true;
			break;
		}
		case OnScrollListener.SCROLL_STATE_FLING: {
			scrolling = true;
			break;
		}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onDoRefresh(PullToRefreshView view) {
		// A pull is taken only from the idle state, so a pull during the first load or during a
		// manual refresh does nothing.
		if (refreshState == REFRESH_STATE_REFRESH) {
			YQEngine.singleton().getDiscoveryMgr().refreshDiscoveryList();
			setRefreshState(REFRESH_STATE_MANUAL_REFRESH, true, false);
		}
	}

	// photo loadState: 0 idle, 1 loading, 2 loaded, 3 failed
	private void loadVisiblePhotos() {

		try {
			// A user row at index k is on screen when firstPos <= k + headerCount < firstPos +
			// count, and its view is child k - firstPos + headerCount. Example: no headers,
			// firstPos 4, count 6 gives rows 4 to 9, and row 5 is child 1. Any exception ends the
			// pass with nothing reported.
			if (listView != null && items != null) {

				int headerCount = listView.getHeaderViewsCount();
				int firstPos = listView.getFirstVisiblePosition();
				int count = listView.getChildCount();

				ImageLoader imgLoader = YQEngine.singleton().getImageLoader();

				for (int k = 0; k < items.size(); k++) {
					Item item = items.get(k);
					if (item != null && (item.type == 1 || item.type == 2)) {
						DiscoveryUserItem userItem = (DiscoveryUserItem) item;
						if (userItem.photos != null && userItem.photos.size() > 0) {
							if (k >= (firstPos - headerCount) && k < (firstPos - headerCount + count)) { // 显示在屏幕中
								for (int i = 0; i < userItem.photos.size(); i++) {
									ItemPhoto photo = userItem.photos.get(i);
									// Photos that are loading or loaded are skipped; idle and
									// failed ones are requested again.
									if (photo.loadState != 1
											&& photo.loadState != 2) {
										Bitmap bitmap = loadPhoto(photo, i, item.type);
										// A non-null result came back at once, so the thumbnail is
										// set here rather than in onPhotoLoaded.
										if (bitmap != null) {
											photo.loadState = 2;
											photo.loadTag = null;
											View subView = listView
													.getChildAt(k - firstPos
															+ headerCount);
											if (subView != null && subView instanceof DiscoveryUserItemView) {
												((DiscoveryUserItemView) subView).setThumb(bitmap, i);
											}
										}
									}
								}
							} else { // 不显示在屏幕中
								for (int i = 0; i < userItem.photos.size(); i++) {
									ItemPhoto photo = userItem.photos.get(i);
									if (photo.loadState == 1) {
										// A loading photo goes back to idle only if the loader
										// confirms the cancel; otherwise it stays loading and its
										// callback settles it.
										if (imgLoader.loadCancel(photo.loadTag)) {
											photo.loadState = 0;
											photo.loadTag = null;
										}
									} else {
										// Loaded or failed off-screen photos go back to idle, so
										// they are requested again when the row scrolls back into
										// view.
										photo.loadState = 0;
										photo.loadTag = null;
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

	private void cancelPhotoLoads() {

		if (items != null) {

			ImageLoader imgLoader = YQEngine.singleton().getImageLoader();

			for (int k = 0; k < items.size(); k++) {
				Item item = items.get(k);
				if (item != null && (item.type == 1 || item.type == 2)) {
					DiscoveryUserItem userItem = (DiscoveryUserItem) item;
					if (userItem.photos != null && userItem.photos.size() > 0) {
						for (int i = 0; i < userItem.photos.size(); i++) {
							ItemPhoto photo = userItem.photos.get(i);
							// Only loading photos are touched; loaded and failed states are kept.
							if (photo.loadState == 1) {
								imgLoader.loadCancel(photo.loadTag);
								photo.loadState = 0;
								photo.loadTag = null;
							}
						}
					}
				}
			}
		}
	}

	private int thumbWidth;
	private int thumbHeight;

	public static Bitmap loadPhoto(DiscoveryActivity activity, ItemPhoto photo,
			int photoPos, int postType) {
		return activity.loadPhoto(photo, photoPos, postType);
	}

	private Bitmap loadPhoto(ItemPhoto photo, int photoPos, int postType) {

		// The do-while(false) block lets each failed step break out to the shared return null.
		do {

			if (photo == null) {
				break;
			}

			// With neither a URL nor stored file data, the photo is marked loading and the
			// callback is given no bitmap at once. onPhotoLoaded then records it as failed or
			// cancelled, depending on the flag value passed.
			if (TextUtils.isEmpty(photo.url)
					&& TextUtils.isEmpty(photo.gsonData)) {
				photo.loadState = 1;
				onPhotoLoaded(photoPos, postType, 0, null);
				break;
			}

			String filePath = null;
			String sizeTag = null;
			String url = null;
			int size = 0;

			// Stored file data, or a URL without "http", takes the path through ImageUrlUtil. The
			// first test short-circuits, so url is read only when gsonData is empty.
			if (!TextUtils.isEmpty(photo.gsonData)
					|| !photo.url.contains("http")) {

				if (photo.fileData == null) {
					Gson gson = GsonUtil.createGson();
					try {
						photo.fileData = gson.fromJson(photo.gsonData,
								FileData.class);
					} catch (Exception e) {
					}
					// JSON that cannot be parsed leaves fileData null and ends the attempt without
					// changing loadState.
					if (photo.fileData == null) {
						break;
					}
				}

				String[] urls = ImageUrlUtil.getFitinImageUrl((FileData) photo.fileData,
						thumbWidth, thumbHeight);
				if (urls != null) {
					// Slots 0 and 1 are the download URL and the local path. Slots 4 and 5, a size
					// tag and an integer size, are used only when slot 2 is "larger".
					url = urls[0];
					filePath = urls[1];
					if ("larger".equals(urls[2])) {
						sizeTag = urls[4];
						size = Integer.parseInt(urls[5]);
					}
				}
			} else { // photo.url.contains("http")
				url = photo.url;
				String name = null;
				try {
					// Files are named by the MD5 of the photo id joined with the URL. When that
					// yields nothing, the name is the id alone.
					name = new MD5Digest()
							.md5crypt(String.valueOf(photo.id) + url);
				} catch (NoSuchAlgorithmException e) {
					e.printStackTrace();
				}
				if (TextUtils.isEmpty(name)) {
					filePath = Utils.getSnsFilePath() + File.separator
							+ photo.id + ".jpg";
				} else {
					filePath = Utils.getSnsFilePath() + File.separator + name
							+ ".jpg";
				}
			}

			// The resolved URL replaces photo.url, so a later call takes the "http" branch when
			// the resolved URL contains it.
			photo.cachedFile = filePath;
			photo.url = url;

			if (!TextUtils.isEmpty(filePath)) {

				DiscoveryImageListener loadParam = new DiscoveryImageListener(
						this, photoPos, postType);

				// The listener is kept as the load tag, and loadCancel is later given the same
				// object.
				photo.loadTag = loadParam;

				Bitmap bitmap = YQEngine
						.singleton()
						.getImageLoader()
						.getBitmapFitOut(filePath, url, sizeTag, size, 0L,
								loadParam, photo.loadTag);
				if (bitmap != null) {
					photo.loadState = 2;
					return bitmap;
				} else {
					// A null bitmap means the loader answers later through the listener, which
					// leads to onPhotoLoaded.
					photo.loadState = 1;
				}
			}

		} while (false);

		return null;
	}

	public static void onPhotoLoaded(DiscoveryActivity activity, int photoPos,
			int postType, int flag, Bitmap bitmap) {
		activity.onPhotoLoaded(photoPos, postType, flag, bitmap);
	}

	private void onPhotoLoaded(int photoPos, int postType, int flag,
			Bitmap bitmap) {

		if (items != null) {

			if (listView != null) {
				View subView = null;
				for (int i = 0; i < items.size(); i++) {
					Item item = items.get(i);
					// Only the first row of the given type is examined; the loop breaks after it
					// whether or not a photo was updated.
					if (item != null && (postType == 1
							|| postType == 2)
							&& item.type == postType) {
						DiscoveryUserItem userItem = (DiscoveryUserItem) item;
						if (userItem.photos != null && !userItem.photos.isEmpty()) {

							List<ItemPhoto> photos = userItem.photos;

							if (photoPos >= 0 && photos.size() > photoPos) {
								ItemPhoto photo = photos.get(photoPos);
								// Only a photo still marked loading accepts the result, so a
								// result that arrives after its load was cancelled is ignored.
								if (photo != null && photo.loadState == 1) {
									int headerCount = listView
											.getHeaderViewsCount();
									int firstPos = listView
											.getFirstVisiblePosition();
									int count = listView.getChildCount();

									photo.loadTag = null;
									if (bitmap != null) {
										photo.loadState = 2;
									} else {
										// A cancelled load returns to idle so it can be tried
										// again; any other failure is kept as state 3 and is not
										// retried until the row goes off screen.
										if (flag == ErrorCode.CANCELLED) {
											photo.loadState = 0;
										} else {
											photo.loadState = 3;
										}
									}

									if (bitmap != null) {
										if (i >= (firstPos - headerCount)
												&& i < (firstPos - headerCount + count)) {
											subView = listView
													.getChildAt(i - firstPos
															+ headerCount);
											if (subView != null && subView instanceof DiscoveryUserItemView) {
												((DiscoveryUserItemView) subView)
														.setThumb(bitmap,
																photoPos);
											}
										} else {
											// The bitmap came for a row that is now off screen, so
											// the photo returns to idle and is requested again
											// when the row is visible.
											photo.loadState = 0;
										}
									}
								}
							}
						}
						break;
					}
				}
			}
		}
	}

	@Override
	public void onCateClick(int position, int cell) {
		
		if (adapter != null && adapter.getItem(position) != null) {
			Item item = (Item) adapter.getItem(position);
			if (item.type == 0) {
				CategoryDTO cate = null;
				CategoryItem cateItem = (CategoryItem) item;
				// Cells 0, 1 and 2 pick the row's first, second and third category; any other cell
				// opens nothing.
				if (cell == 0) {
					cate = cateItem.cate1;
				} else if (cell == 1) {
					cate = cateItem.cate2;
				} else if (cell == 2) {
					cate = cateItem.cate3;
				}
				if (cate != null) {
					Intent intent = new Intent(DiscoveryActivity.this,
							BlogCateListActivity.class);
					
					// Each extra is added only when present, so the next screen must handle a
					// missing category id or title.
					if (cate.getCategoryid() != null) {
						intent.putExtra("category_id", cate.getCategoryid());
					}
					
					if (!TextUtils.isEmpty(cate.getCategoryname())) {
						intent.putExtra("title", cate.getCategoryname());
					}
					
					startActivity(intent);
					
					Flurry.logEvent("Click Discovery Category");
				}
			}
		}
	}

	@Override
	public void onHeadClick(int position, int cell) {
		if (adapter != null && adapter.getItem(position) != null) {
			Item item = (Item) adapter.getItem(position);
			if (item.type == 1 || item.type == 2) {
				DiscoveryUserItem userItem = (DiscoveryUserItem) item;
				// cell indexes the user list of the clicked row and is checked against its size.
				if (userItem.userDatas != null && cell >= 0
						&& cell < userItem.userDatas.size()) {
					UserData userData = userItem.userDatas.get(cell);
					if (userData != null) {
						Intent intent = new Intent(DiscoveryActivity.this,
								BlogCateListActivity.class);
						
						// A user without an id is passed as uid 0.
						long uid = 0;
						if (userData.getUserid() != null) {
							uid = userData.getUserid();
						}
						intent.putExtra("uid", uid);
						
						if (!TextUtils.isEmpty(userData.getPetname())) {
							intent.putExtra("title", userData.getPetname());
						}
						
						Gson gson = GsonUtil.createGson();
						// The whole user record goes along as JSON under "json_data", next to the
						// uid and name.
						String json = gson.toJson(userData);
						intent.putExtra("json_data", json);
						
						startActivity(intent);
						
						if (item.type == 1) {
							Flurry.logEvent("Click Discovery History User");
						} else {
							Flurry.logEvent("Click Discovery Recent User");
						}
					}
				}
			}
		}
	}

	@Override
	public void onTitleClick(int topic) {
		// Clicking the topic already selected does nothing.
		if (topic != selectedTopic) {
			// The index is stored before the range check, and loadItems falls back to topic 0 when
			// the index is not below the topic count.
			selectedTopic = topic;
			List<HotBlogListRes> l = YQEngine.singleton()
					.getDiscoveryMgr().getHotBlogs();
			if (l != null && topic >= 0 && topic < l.size()) {
				HotBlogListRes r = l.get(topic);
				if (r != null) {
					replaceBlogItems(r.getBlogList());
				}
			}
		}
	}
}
