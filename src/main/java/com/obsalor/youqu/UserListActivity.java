/*
 * Shows a pull-to-refresh list of one kind of user, chosen by the intent's "type" extra, built
 * from the list cached in DiscoveryMgr. A footer item at the end triggers paging. loadUsers
 * rebuilds the list from the cache and reuses the items of users who are already shown. addUsers
 * appends a page. Static accessors expose fields and private steps to code outside the class.
 * loadState gates all network loads: a refresh or a load-more starts only in STATE_NORMAL.
 * Thumbnails load lazily for visible rows while the list is not scrolling, and each photo's
 * loadState records whether a load is idle, pending, done or failed.
 */
package com.obsalor.youqu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.obsalor.youqu.view.PullToRefreshView;
import com.obsalor.youqu.view.PullToRefreshView.RefreshListener;
import com.obsalor.youqu.view.TitleBar;
import com.obsalor.youqu.view.UserListItem;
import com.obsalor.youqu.view.UserListItemView;
import com.uq.app.file.api.FileData;
import com.uq.app.user.api.UserData;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class UserListActivity extends BaseActivity implements OnScrollListener, RefreshListener {

	/**
	 * -1 when the extra is missing. Only 2 and 3 send requests in loadMore and onDoRefresh.
	 */
	private int userType;
	private ListView listView;
	private View emptyView;
	private View loadingView;
	private PullToRefreshView refreshView;
	/**
	 * Index i shows at list position i plus the header count, as every visibility check below
	 * assumes.
	 */
	private List<Item> items = null;
	private boolean scrolling = false;
	private UserListAdapter listAdapter;
	// item type 0 is the "load more" footer, type 1 a user
	private Item loadingItem = new Item(0);
	/**
	 * The last value passed to setFooterLoading, readable through isFooterLoading.
	 */
	private boolean footerLoading;
	private int thumbWidth;
	private int thumbHeight;
	/**
	 * One of the STATE_ constants.
	 */
	private int loadState;
	
	private long requestId = 0;
	
	static final int STATE_NORMAL = 0;
	static final int STATE_FULLSCREEN_LOADING = 1;
	static final int STATE_USER_REFRESH = 2;
	static final int STATE_USER_LOAD_MORE = 3;

	/**
	 * Static accessors that let outside code read this activity's state and call its private
	 * methods.
	 */
	public static ListView getListView(UserListActivity a) { return a.listView; }
	public static UserListAdapter getAdapter(UserListActivity a) { return a.listAdapter; }
	public static List<Item> getItems(UserListActivity a) { return a.items; }
	public static boolean isScrolling(UserListActivity a) { return a.scrolling; }
	public static boolean isFooterLoading(UserListActivity a) { return a.footerLoading; }
	public static long getRequestId(UserListActivity a) { return a.requestId; }
	public static void setLoadState(UserListActivity a, int state, boolean active, boolean delay) { a.setLoadState(state, active, delay); }
	public static void appendUsers(UserListActivity a, List<UserData> users, boolean hasMore) { a.addUsers(users, hasMore); }
	public static void reloadUsers(UserListActivity a) { a.loadUsers(); }
	public static void closeActivity(UserListActivity a) { a.closeActivity(); }
	public static void applyThumb(UserListActivity a, long id, int err, Bitmap bitmap) { a.applyThumb(id, err, bitmap); }
	public static Bitmap loadPhotoBitmap(UserListActivity a, ItemPhoto photo) { return a.loadThumb(photo); }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = this.getIntent();
		userType = intent.getIntExtra("type", -1);
		String title = intent.getStringExtra("title");
		
		setContentView(R.layout.share_user_list_layout);
		
		TitleBar titleBar = (TitleBar) findViewById(R.id.titlebar);
		titleBar.setTitle(title);
		titleBar.setBackgroundColor(0xffffffff);
		titleBar.setTitleColor(getResources().getColor(R.color.topic_title_text_color));
		titleBar.setLeftTool(0);
		titleBar.setOnBackListener(new UserListBackListener(this));
		
		listView = (ListView) findViewById(R.id.share_user_list);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new UserListItemClickListener(this));
		
		refreshView = (PullToRefreshView) findViewById(R.id.share_user_refresh_view);
		refreshView.setRefreshListener(this);
		
		loadingView = findViewById(R.id.share_user_loading);
		emptyView = findViewById(R.id.empty_state_container);
		TextView emptyTip = (TextView) emptyView.findViewById(R.id.empty_state_text);
		emptyTip.setText(R.string.empty_tip_for_shared);
		
		thumbWidth = getResources().getDimensionPixelSize(R.dimen.small_thumb_width);
		thumbHeight = getResources().getDimensionPixelSize(R.dimen.small_thumb_height);
		
		// Shows the refresh view, hides the spinner and enables pulling. items is still null here,
		// so setFooterLoading returns at once.
		setLoadState(STATE_NORMAL, false, false);
		
		// If the manager has no cached list, items stays null and neither the list nor the empty
		// view changes.
		loadUsers();
	}
	
	@Override
	public void onRegisterMessageReceiver() {
		// One listener is registered for the history list path and another for the recent list
		// path.
		registerMessageReceiver("/discovery/funuser/list/history/get", new UserListFunMessageListener(this));
		registerMessageReceiver("/discovery/funuser/list/recent/get", new UserListRefreshMessageListener(this));
	}
	
    @Override 
    protected void onResume() {
    	super.onResume();
    	// Reloads missing thumbnails on return, unless a scroll is in progress.
    	if (!scrolling) {
    		refreshVisibleThumbs();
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
		listAdapter = null;
	}
	
	private void setEmptyViewVisible(boolean visible) {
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
	
	/**
	 * LOAD_MORE shows the footer spinner and disables pulling. REFRESH hides the full-screen
	 * spinner. When active is true the user's pull already started the refresh; otherwise the
	 * refresh is started here with startRefresh(!delay). Any other state resets everything to
	 * idle.
	 */
	private void setLoadState(int state, boolean active, boolean delay) {
		loadState = state;
		if (state == STATE_FULLSCREEN_LOADING) {
			loadingView.setVisibility(View.VISIBLE);
			refreshView.setVisibility(View.GONE);
		} else if (state == STATE_USER_LOAD_MORE) {
			setFooterLoading(true);
			refreshView.setRefreshEnabled(false);
		} else if (state == STATE_USER_REFRESH) {
			loadingView.setVisibility(View.GONE);
			if (!active) {
				refreshView.startRefresh(!delay);
			}
		} else {
			refreshView.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
			setFooterLoading(false);
			refreshView.setRefreshEnabled(true);
			refreshView.finishRefresh();
		}
	}
	
	/**
	 * Looks for the first footer item and stops there whether or not it is on screen. Example:
	 * with 1 header, first visible position 5 and 4 children, items 4 to 7 are on screen, and item
	 * 6 is child 6 - 5 + 1 = 2.
	 */
	private void setFooterLoading(boolean loading) {
		if (items == null || listView == null) {
			return;
		}
		footerLoading = loading;
		int headerCount = listView.getHeaderViewsCount();
		int first = listView.getFirstVisiblePosition();
		int count = listView.getChildCount();
		for (int i = 0; i < items.size(); i++) {
			Item item = items.get(i);
			if (item != null && item.type == 0) {
				if (i >= (first - headerCount) && i < (first - headerCount + count)) {
					View view = listView.getChildAt(i - first + headerCount);
					if (view != null) {
						View loadingView = view.findViewById(R.id.loading_layout);
						if (footerLoading) {
							if (loadingView != null) {
								loadingView.setVisibility(View.VISIBLE);
							}
						} else {
							if (loadingView != null) {
								loadingView.setVisibility(View.GONE);
							}
						}
					}
				}
				break;
			}
		}
	}
	
	/**
	 * Rebuilds the list in cached order. The footer is added when the cache holds at least
	 * REQUEST_COUNT users, because more may be available.
	 */
	private void loadUsers() {
		List<UserData> users = YQEngine.singleton().getDiscoveryMgr().getUsers(userType);
		List<Item> newItems = new ArrayList<Item>();
		if (users != null) {
			boolean moreTip = users.size() >= DiscoveryMgr.REQUEST_COUNT;
			
			for (int i = 0; i < users.size(); i++) {
				UserData user = users.get(i);
				if (user != null) {
					UserListItem child = null;
					long uid = 0;
					if (user.getUserid() != null) {
						uid = user.getUserid();
					}
					// reuse the existing item of the same user
					if (items != null) {
						for (int j = 0; j < items.size(); j++) {
							if (items.get(j) != null && items.get(j).type == 1) {
								child = (UserListItem) items.get(j);
								if (child.uid == uid) {
									child.update(user);
									items.remove(j);
									break;
								} else {
									child = null;
								}
							}
						}
					}
					if (child == null) {
						child = new UserListItem(user, 1);
					}
					newItems.add(child);
				}
			}
			
			if (moreTip) {
				newItems.add(loadingItem);
			}
			
			items = newItems;
			// Runs on the new list, so only the pending loads of reused items are cancelled and
			// set back to idle for refreshVisibleThumbs to start again.
			cancelThumbLoads();
			if (listAdapter == null) {
				listAdapter = new UserListAdapter(this, this);
				listView.setAdapter(listAdapter);
			} else {
				listAdapter.notifyDataSetChanged();
			}	
			
			if (items != null && items.size() > 0) {
				setEmptyViewVisible(false);
			} else {
				setEmptyViewVisible(true);
			}
		}
	}
	
	/**
	 * Removes the last footer, appends every non-null user without checking for ones already
	 * listed, and adds the same footer back only when hasMore is true.
	 */
	private void addUsers(List<UserData> users, boolean hasMore) {
		if (items == null) {
			items = new ArrayList<Item>();
		} else if (items.size() > 0) {
			// drop the old footer before appending
			for (int i = items.size() - 1; i >= 0; i--) {
				Item item = items.get(i);
				if (item != null && item.type == 0) {
					items.remove(i);
					break;
				}
			}
		}
		if (users != null) {
			for (int i = 0; i < users.size(); i++) {
				UserData user = users.get(i);
				if (user != null) {
					UserListItem child = new UserListItem(user, 1);
					items.add(child);
				}
			}
		}
		if (hasMore) {
			items.add(loadingItem);
		}
		if (listAdapter == null) {
			listAdapter = new UserListAdapter(this, this);
			listView.setAdapter(listAdapter);
		} else {
			listAdapter.notifyDataSetChanged();
		}
	}
		
	// photo load states: 0 idle, 1 loading, 2 loaded, 3 failed
	private void refreshVisibleThumbs() {
		// Visible rows whose photo is idle or failed get loadThumb. A bitmap that comes back at
		// once is shown now; otherwise applyThumb finishes the load later. Off-screen rows are
		// reset to idle, so they reload when seen again. A pending load is reset only when
		// loadCancel succeeds; if it does not, the row stays pending and waits for its callback.
		if (listView != null && items != null) {
			int firstVisible = listView.getFirstVisiblePosition();
			int count = listView.getChildCount();
			int headerCount = listView.getHeaderViewsCount();
			ImageLoader loader = YQEngine.singleton().getImageLoader();
			for (int i = 0; i < items.size(); i++) {
				Item item = items.get(i);
				if (item != null && item.type == 1) {
					UserListItem child = (UserListItem) item;
					if (child.photo != null) {
						if (i >= (firstVisible - headerCount) && i < (firstVisible - headerCount + count)) {
							ItemPhoto sd = child.photo;
							if (sd.loadState != 1
									&& sd.loadState != 2) {
								Bitmap bitmap = loadThumb(sd);
								if (bitmap != null) {
									sd.loadState = 2;
									sd.loadTag = null;
									View view = listView.getChildAt(i - firstVisible + headerCount);
									if (view != null && view instanceof UserListItemView) {
										((UserListItemView) view).setThumb(bitmap);
									}
								}
							}
						} else {
							ItemPhoto sd = child.photo;
							if (sd.loadState == 1) {
								boolean cancel = loader.loadCancel(sd.loadTag);
								if (cancel) {
									sd.loadState = 0;
									sd.loadTag = null;
								}
							} else {
								sd.loadState = 0;
								sd.loadTag = null;
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Unlike refreshVisibleThumbs, this resets every pending load to idle whatever loadCancel
	 * returns.
	 */
	private void cancelThumbLoads() {
		if (items != null) {
			ImageLoader loader = YQEngine.singleton().getImageLoader();
			for (int i = 0; i < items.size(); i++) {
				Item item = items.get(i);
				if (item != null && item.type == 1) {
					UserListItem child = (UserListItem) item;
					if (child.photo != null) {
						ItemPhoto sd = child.photo;
						if (sd.loadState == 1) {
							loader.loadCancel(sd.loadTag);
							sd.loadState = 0;
							sd.loadTag = null;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Returns a bitmap only when the image loader already has one. Otherwise it marks the photo
	 * pending, and the result later comes back through UserImageLoadListener for this photo id.
	 */
	private Bitmap loadThumb(ItemPhoto sd) {
		Bitmap bitmap = null;
		if (sd != null) {
			long id = sd.id;
			// With no source at all, the load is settled at once through applyThumb with no bitmap
			// and error 0.
			if (TextUtils.isEmpty(sd.url) && TextUtils.isEmpty(sd.gsonData)) {
				sd.loadState = 1;
				applyThumb(id, 0, null);
			} else {
				String url = null;
				String filePath = null;
				String fileName = null;
				int tw = 0;
				// The url is not empty here, since the case where both are empty was handled
				// above. The cache name is the MD5 of the id followed by the url, so photo 42 at
				// some url is stored as the hash of "42" plus that url, with ".jpg" added. If
				// hashing fails, the name falls back to 42.jpg.
				if (TextUtils.isEmpty(sd.gsonData) && sd.url.contains("http")) {
					url = sd.url;
					String md5Name = null;
					try {
						MD5Digest md5Digest = new MD5Digest();
						md5Name = md5Digest.md5crypt(String.valueOf(sd.id) + url);
					} catch (NoSuchAlgorithmException e) {
						e.printStackTrace();
					}
					if (TextUtils.isEmpty(md5Name)) {
						filePath = Utils.getSnsFilePath() + File.separator + sd.id + ".jpg";
					} else {
						filePath = Utils.getSnsFilePath() + File.separator + md5Name + ".jpg";
					}
				} else {
					// The JSON is parsed only once and then kept in fileData. A parse failure
					// returns null and leaves loadState as it was, so a later refresh tries again.
					if (sd.fileData == null) {
						Gson gson = GsonUtil.createGson();
						try {
							sd.fileData = gson.fromJson(sd.gsonData, FileData.class);
						} catch (Exception e) {
							
						}
						if (sd.fileData == null) {
							return bitmap;
						}
					}
					// From the result, index 0 is the url and index 1 the cache path. When index 2
					// is "larger", index 4 gives the file name and index 5 the width. A null
					// result leaves the path empty, so no load starts.
					String[] result = ImageUrlUtil.getFitinImageUrl((FileData)sd.fileData, thumbWidth, thumbHeight);
					if (result != null) {
						url = result[0];
						filePath = result[1];
						if ("larger".equals(result[2])) {
							fileName = result[4];
							tw = Integer.parseInt(result[5]);
						}
					}
				}
				sd.cachedFile = filePath;
				sd.url = url;
				if (!TextUtils.isEmpty(filePath)) {
					UserImageLoadListener listener = new UserImageLoadListener(this, id);
					// The listener also serves as the tag that loadCancel uses later.
					sd.loadTag = listener;
					bitmap = YQEngine.singleton().getImageLoader().getBitmapFitOut(
							filePath, url, fileName, tw, 0L, listener, sd.loadTag);
					if (bitmap != null) {
						sd.loadState = 2;
					} else {
						sd.loadState = 1;
					}
				}
			}
		}
		return bitmap;
	}
	
	/**
	 * Finds the row by comparing id with each item's uid; the id passed in is the photo id from
	 * loadThumb. A result is used only while the photo is still pending, so late callbacks are
	 * ignored. If the row has scrolled off, the photo goes back to idle and the bitmap is not
	 * kept. A cancelled load goes back to idle. Any other error marks it failed, which the next
	 * refresh retries.
	 */
	private void applyThumb(long id, int err, Bitmap bitmap) {
		if (items == null || listView == null) {
			return;
		}
		for (int i = 0; i < items.size(); i++) {
			Item item = items.get(i);
			if (item != null && item.type == 1) {
				UserListItem child = (UserListItem) item;
				if (child.uid == id) {
					if (child.photo != null) {
						ItemPhoto sd = child.photo;
						if (sd != null && sd.loadState == 1) {
							int headerCount = listView.getHeaderViewsCount();
							int first = listView.getFirstVisiblePosition();
							int count = listView.getChildCount();
							sd.loadTag = null;
							if (bitmap != null) {
								sd.loadState = 2;
								if (i >= (first - headerCount) && i < (first - headerCount + count)) {
									View view = listView.getChildAt(i - first + headerCount);
									if (view != null && view instanceof UserListItemView) {
										((UserListItemView) view).setThumb(bitmap);
									}
								} else {
									sd.loadState = 0;
								}
							} else if (err == ErrorCode.CANCELLED) {
								// cancelled
								sd.loadState = 0;
							} else {
								sd.loadState = 3;
							}
						}
					}
					break;
				}
			}
		}
	}
	
	/**
	 * Loads start only when scrolling stops, so touch scrolls and flings never trigger them.
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			scrolling = false;
			refreshVisibleThumbs();
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			scrolling = true;
			break;
		case OnScrollListener.SCROLL_STATE_FLING:
			scrolling = true;
			break;
		}
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Fires when the last row is visible, the state is idle and the last item is the footer.
		// The offset is the number of cached users: with 20 cached, this calls loadMore(20).
		if ((firstVisibleItem + visibleItemCount) == totalItemCount && loadState == STATE_NORMAL) {
			int count = 0;
			List<Item> lis = items;
			if (lis != null && lis.size() > 0) {
				Item item = lis.get(lis.size() - 1);
				if (item != null && item.type == 0) {
					List<UserData> users = YQEngine.singleton().getDiscoveryMgr().getUsers(userType);
					count = users == null ? 0 : users.size();
					loadMore(count);
				}
			}
		}
	}
	
	// user type 3: recent fun users, 2: history fun users
	private void loadMore(int offset) {
		// Moving to LOAD_MORE before sending makes repeated onScroll calls send nothing while the
		// footer stays on screen. Only the static setLoadState accessor brings the state back to
		// STATE_NORMAL.
		if (loadState == STATE_NORMAL) {
			setLoadState(STATE_USER_LOAD_MORE, false, false);
			if (userType == 3) {
				requestId = YQEngine.singleton().getDiscoveryMgr().refreshRecentUsers(offset, false);
			} else if (userType == 2) {
				requestId = YQEngine.singleton().getDiscoveryMgr().refreshHistoryUsers(offset, false);
			}
		}
	}

	/**
	 * A pull always asks again from offset 0, passing true where loadMore passes false. active is
	 * true because the pull has already started the refresh view.
	 */
	public void onDoRefresh(PullToRefreshView view) {
		if (loadState == STATE_NORMAL) {
			// requestId tracks load-more only: a refresh reply reloads the list from the cache.
			if (userType == 3) {
				YQEngine.singleton().getDiscoveryMgr().refreshRecentUsers(0, true);
			} else if (userType == 2) {
				YQEngine.singleton().getDiscoveryMgr().refreshHistoryUsers(0, true);
			}
			setLoadState(STATE_USER_REFRESH, true, false);
		}
	}
	
	private void closeActivity() {
		finish();
	}
}
