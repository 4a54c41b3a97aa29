/*
 * Shows the engine's message list in a pull-to-refresh ListView, with a no-network state view, an
 * empty-list view and a footer row that pages in older messages. New data enters through
 * rebuildList, which rebuilds from the message manager's whole list, or through appendMessages,
 * which adds one older page. Both replace or extend the shared items list that the adapter reads.
 * The state field gates requests: a pull or reaching the footer starts one only in state 0.
 * Avatars load only for rows on screen, and each message item's avatarState runs 0 idle, 1
 * loading, 2 loaded, 3 failed.
 */
package com.obsalor.youqu;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obsalor.youqu.CommonUI.Item;
import com.obsalor.youqu.engine.ImageLoader;
import com.obsalor.youqu.engine.MsgMgr;
import com.obsalor.youqu.engine.YQEngine;
import com.obsalor.youqu.util.GsonUtil;
import com.obsalor.youqu.util.ImageUrlUtil;
import com.obsalor.youqu.util.MD5Digest;
import com.obsalor.youqu.util.Utils;
import com.obsalor.youqu.view.MsgListItem;
import com.obsalor.youqu.view.MsgListItemView;
import com.obsalor.youqu.view.PullToRefreshView;
import com.obsalor.youqu.view.TitleBar;
import com.uq.app.file.api.FileData;
import com.uq.app.message.api.MessageData;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表界面
 */
public class MsgActivity extends BaseActivity implements AbsListView.OnScrollListener, PullToRefreshView.RefreshListener {

	private ListView	  listView;
	private View		  emptyView;
	private MsgListAdapter adapter;
	/**
	 * Rows the adapter shows, in order: message items (type 1) and at most one footer, which is
	 * always added last. Stays null until the first rebuild or append.
	 */
	private List<Item> items = null;
	private boolean scrolling = false;
	private View stateView;
	/**
	 * A single shared footer instance, removed and re-added at the end of the list instead of
	 * being recreated.
	 */
	private Item footerItem = new Item(0); // type 0: footer, type 1: message
	private long refreshTaskId = 0;
	private PullToRefreshView refreshView;
	/**
	 * Id of the last message in the list; paging asks for lastMsgId - 1 so the last row is not
	 * fetched again.
	 */
	private long lastMsgId;
	/**
	 * Mirrors whether the footer's spinner should show; set by updateFooter whether or not the
	 * footer row is on screen.
	 */
	private boolean loadingMore;
	
	/**
	 * Paging and pull-to-refresh start only in state 0; states 2 and 3 block further requests
	 * until something calls updateState(0, ...).
	 */
	private int state; // 0-正常，1-无网络，2-正在刷新，3-加载更多
	private int avatarWidth, avatarHeight;
	
	/**
	 * Static pass-throughs that read or drive the activity's private fields and methods from code
	 * that holds only an activity reference.
	 */
	public static ListView getListView(MsgActivity activity) {
		return activity.listView;
	}
	
	public static List<Item> getItems(MsgActivity activity) {
		return activity.items;
	}
	
	public static MsgListAdapter getAdapter(MsgActivity activity) {
		return activity.adapter;
	}
	
	public static boolean isLoadingMore(MsgActivity activity) {
		return activity.loadingMore;
	}
	
	public static long getRefreshTaskId(MsgActivity activity) {
		return activity.refreshTaskId;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.message_activity);
		
		// 标题栏
		TitleBar titleBar = (TitleBar)findViewById(R.id.title_bar);
		titleBar.setTitle(R.string.message_title);
		titleBar.setBackgroundColor(0xffffffff);
		titleBar.setTitleColor(getResources().getColor(R.color.title_bar_title));
		titleBar.setLeftTool(0);
		titleBar.setOnBackListener(new MsgBackListener(this));
		
		listView = (ListView)findViewById(R.id.message_list);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new MsgItemClickListener(MsgActivity.this));
		
		refreshView = (PullToRefreshView)findViewById(R.id.pull_to_refresh_msg_layout);
		refreshView.setRefreshListener(this);
		stateView = findViewById(R.id.line_state);
		emptyView = findViewById(R.id.empty_msg);
		((TextView)emptyView.findViewById(R.id.textView1)).setText(R.string.empty_msg);
		
		avatarWidth = getResources().getDimensionPixelSize(R.dimen.avatar_thumb_width);
		avatarHeight = getResources().getDimensionPixelSize(R.dimen.avatar_thumb_height);
		
		MsgMgr msgMgr = YQEngine.singleton().getMsgMgr();
		List<MessageData> dataList = msgMgr.getMsgList();
		// A cached list is shown at once in state 0, and a fresh first page is still requested
		// below either way.
		if (dataList != null && !dataList.isEmpty()) {
			updateState(0, false, false);
			rebuildList();
		} else {
			// With nothing cached, state 1 shows the state view and hides the list until a later
			// updateState changes it.
			updateState(1, false, true);
		}
		msgMgr.refreshMsgList(0, true);
	}
	
	@Override
	public void onRegisterMessageReceiver() {
		registerMessageReceiver("/message/list/get", new MsgResultHandler(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// During a scroll or fling the avatar pass waits for SCROLL_STATE_IDLE instead.
		if (!scrolling) {
			loadVisibleAvatars();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Detaching the adapter and clearing items drop the row objects and their loader tags
		// along with the activity.
		if (listView != null) {
			listView.setAdapter(null);
		}
		if (items != null) {
			items.clear();
		}
		adapter = null;
	}
	
	public static void closeActivity(MsgActivity activity) {
		activity.close();
	}
	
	private void close() {
		finish();
	}
	
	private void setEmptyVisible(boolean visible) {
		if (emptyView != null) {
			if (visible) {
				// Visibility is changed only when it differs, so repeated calls do not touch the
				// view.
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
	
	public static void applyState(MsgActivity activity, int st, boolean silence, boolean network) {
		activity.updateState(st, silence, network);
	}
	
	/**
	 * st 1 swaps the list for the state view, st 3 shows the footer spinner and blocks pulling, st
	 * 2 starts the refresh animation unless silence is set, and any other value restores the
	 * normal list. network matters only in state 2.
	 */
	private void updateState(int st, boolean silence, boolean network) {
		state = st;
		if (st == 1) {
			stateView.setVisibility(View.VISIBLE);
			refreshView.setVisibility(View.GONE);
		} else if (st == 3) {
			updateFooter(true);
			refreshView.setRefreshEnabled(false);
		} else if (st == 2) {
			stateView.setVisibility(View.GONE);
			
			if (!silence) {
				refreshView.startRefresh(!network);
			}
		} else {
			refreshView.setVisibility(View.VISIBLE);
			stateView.setVisibility(View.GONE);
			updateFooter(false);
			refreshView.setRefreshEnabled(true);
			refreshView.finishRefresh();
		}
	}

	/**
	 * Finds the first footer row and, if it is on screen, toggles its load-more view. The search
	 * stops at that footer whether or not it is visible.
	 */
	private void updateFooter(boolean visible) {
		if (items != null && listView != null) {
			loadingMore = visible;
			
			int headerCount = listView.getHeaderViewsCount();
			int first = listView.getFirstVisiblePosition();
			int count = listView.getChildCount();
			
			for (int i = 0; i < items.size(); i ++) {
				Item item = items.get(i);
				if (item != null && item.type == 0) {
					// Item index i is on screen when first - headerCount <= i < first -
					// headerCount + count. For example, with headerCount 0, first 5 and count 8, a
					// footer at index 10 maps to child 10 - 5 + 0 = 5.
					if (i >= (first - headerCount) && i < (first - headerCount + count)) {
						View v = listView.getChildAt(i - first + headerCount);
						if (v != null) {
							View vload = v.findViewById(R.id.message_load_more);
							if (loadingMore) {
								if (vload != null) {
									vload.setVisibility(View.VISIBLE);
								}
							} else {
								if (vload != null) {
									vload.setVisibility(View.GONE);
								}
							}
							return;
						}
					}
					return;
				}
			}
		}
	}
	
	public static void rebuildListOf(MsgActivity activity) {
		activity.rebuildList();
	}
	
	/**
	 * Rebuilds items from the engine's current list, keeping old MsgListItem objects for message
	 * ids that are still present so that their avatar state and pending loads carry over.
	 */
	private void rebuildList() {
		List<MessageData> dataList = YQEngine.singleton().getMsgMgr().getMsgList();
		List<Item> newItems = new ArrayList<Item>();
		if (dataList != null) {
			if (dataList.size() > 0) {
				lastMsgId = Long.valueOf(dataList.get(dataList.size() - 1).getMsgid());
			}
			// A full page (size at least REQUEST_COUNT) is taken to mean older messages may exist,
			// so a footer is appended. A shorter list gets none, and paging stops.
			boolean haveMore = dataList.size() >= MsgMgr.REQUEST_COUNT;
			for (int i = 0; i < dataList.size(); i ++) {
				MessageData data = dataList.get(i);
				if (data != null) {
					long mid = 0;
					if (data.getMsgid() != null) {
						mid = Long.valueOf((data.getMsgid()));
					}
					// reuse the existing item for the same message
					MsgListItem item = null;
					if (items != null) {
						// Linear search per message makes the rebuild quadratic in list size.
						for (int j = 0; j < items.size(); j ++) {
							if (items.get(j).type == 1) {
								MsgListItem oldItem = (MsgListItem)items.get(j);
								if (oldItem.mid == mid) {
									item = oldItem;
									// Removing the matched item means each old item is reused at
									// most once, even when two messages share an id.
									items.remove(j);
									break;
								}
							}
						}
					}
					if (item == null) {
						item = new MsgListItem(data, 1);
					}
					newItems.add(item);
				}
			}
			if (haveMore) {
				newItems.add(footerItem);
			}
			
			// This runs while items still holds the old list, minus the reused rows, so only loads
			// for rows that disappeared are cancelled.
			cancelAvatarLoads();
			items = newItems;
		}
		if (adapter == null) {
			adapter = new MsgListAdapter(this, this);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		// The empty view follows items, so a null dataList leaves the previous rows and their
		// visibility as they were.
		if (items != null && items.size() > 0) {
			setEmptyVisible(false);
		} else {
			setEmptyVisible(true);
		}
	}
	
	public static void appendMessagesOf(MsgActivity activity, List<MessageData> dataList, boolean haveMore) {
		activity.appendMessages(dataList, haveMore);
	}
	
	/**
	 * Adds one page of older messages: it drops the existing footer, appends the new rows, and
	 * re-adds the footer only if haveMore. It does not touch the empty view.
	 */
	private void appendMessages(List<MessageData> dataList, boolean haveMore) {
		if (items == null) {
			items = new ArrayList<Item>();
		} else {
			if (items.size() > 0) {
				// 删除原有的footer
				for (int i = items.size() - 1; i >= 0; i --) {
					Item item = items.get(i);
					if (item != null && item.type == 0) {
						items.remove(i);
						break;
					}
				}
			}
		}
		if (dataList != null) {
			if (dataList.size() > 0) {
				lastMsgId = Long.valueOf(dataList.get(dataList.size() - 1).getMsgid());
			}
			for (int i = 0; i < dataList.size(); i ++) {
				MessageData data = dataList.get(i);
				if (data != null) {
					MsgListItem item = new MsgListItem(data, 1);
					items.add(item);
				}
			}
		}
		if (haveMore) {
			items.add(footerItem);
		}
		// Cancels pending loads on all rows, old and new. Visible avatars are requested again on
		// the next scroll idle or resume.
		cancelAvatarLoads();
		if (adapter == null) {
			adapter = new MsgListAdapter(this, this);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Requests the avatar for one row and records its progress in avatarState. It returns the
	 * bitmap only when the loader has it at once, and otherwise null.
	 */
	private Bitmap loadAvatar(MsgListItem item) {
		Bitmap bm = null;
		if (item != null && item.userData != null) {
			String imageUrl = null, imageCacheFile = null;
			long mid = item.mid;
			if (!TextUtils.isEmpty(item.userData.getPortrait())) {
				long userid = 0;
				if (item.userData.getUserid() != null) {
					userid = Long.valueOf(item.userData.getUserid());
				}
				// A portrait containing "http" is a direct URL. Its cache file is named by the MD5
				// of userid + URL, or by userid alone if hashing yields nothing.
				if (item.userData.getPortrait().contains("http")) {
					imageUrl = item.userData.getPortrait();
					String md5 = null;
					try {
						MD5Digest md5digest = new MD5Digest();
						md5 = md5digest.md5crypt(userid + imageUrl);
					} catch (NoSuchAlgorithmException e) {
						e.printStackTrace();
					}
					if (TextUtils.isEmpty(md5)) {
						imageCacheFile = Utils.getSnsFilePath() + File.separator + userid + ".jpg";
					} else {
						imageCacheFile = Utils.getSnsFilePath() + File.separator + md5 + ".jpg";
					}
				} else {
					// Any other portrait is parsed as JSON FileData. If parsing fails the method
					// returns null with avatarState unchanged.
					Gson gson = GsonUtil.createGson();
					FileData fdata = null;
					try {
						fdata = gson.fromJson(item.userData.getPortrait(), FileData.class);
					} catch (Exception e) {
					}
					if (fdata == null) {
						return null;
					}
					String[] imageUrls = ImageUrlUtil.getFitinImageUrl(fdata, avatarWidth, avatarHeight);
					if (imageUrls != null) {
						imageUrl = imageUrls[0];
						imageCacheFile = imageUrls[1];
					}
				}
				if (!TextUtils.isEmpty(imageCacheFile)) {
					// The listener carries the row's mid and doubles as the loader tag, so the tag
					// can later cancel this load and setAvatar can find the row.
					MsgAvatarListener cb = new MsgAvatarListener(MsgActivity.this, mid);
					item.avatarLoaderTag = cb;
					bm = YQEngine.singleton().getImageLoader().getImageThumbnail(imageCacheFile, imageUrl, avatarWidth, avatarHeight, 2, 0, cb, item.avatarLoaderTag);
					
					item.avatarState = 1; // 正在加载
					if (bm != null) {
						item.avatarState = 2; // 成功加载
					} else {
						item.avatarState = 1; // 正在加载
					}
				}
			} else {
				// An empty portrait goes through setAvatar with a null thumb. That moves state 1
				// to 3, so the row is treated as finished and not as still loading.
				item.avatarState = 1;
				setAvatar(mid, 0, null);
			}
		}
		return bm;
	}
	
	public static void onAvatarLoaded(MsgActivity activity, long mid, int errcode, Bitmap thumb) {
		activity.setAvatar(mid, errcode, thumb);
	}
	
	/**
	 * 设置当前列表中各个选项指定的头像
	 * 
	 * @param mid
	 */
	private void setAvatar(long mid, int errcode, Bitmap thumb) {
		// Applies a load result to the first message row with this mid. Rows not in state 1 are
		// skipped, so results for loads already cancelled (state reset to 0) are ignored.
		if (items != null && listView != null) {
			for (int i = 0; i < items.size(); i ++) {
				Item item = items.get(i);
				if (item != null && item.type == 1) {
					MsgListItem msgItem = (MsgListItem)item;
					if (msgItem.mid == mid) {
						if (msgItem.avatarState == 1) {
							int start = listView.getFirstVisiblePosition();
							int count = listView.getChildCount();
							int headerCount = listView.getHeaderViewsCount();
							msgItem.avatarLoaderTag = null;
							
							if (thumb != null) {
								msgItem.avatarState = 2;
								
								// For example, with headerCount 1, first 3 and count 6, rows 2 to
								// 7 are visible, and row 4 maps to child 4 - 3 + 1 = 2.
								if (i >= (start - headerCount) && i < (start - headerCount + count)) {
									View view = listView.getChildAt(i - start + headerCount);
									if (view instanceof MsgListItemView) {
										try {
											((MsgListItemView) view).setThumb(thumb);
										} catch (ClassCastException e) {
										}
									}
								}
							} else {
								msgItem.avatarState = 3;
							}
						}
						return;
					}
				}
			}
		}
	}
	
	private void loadVisibleAvatars() {
		// On-screen rows that are not already loading get a request, which includes rows in states
		// 2 and 3, so they are asked for again. Off-screen rows are cancelled or reset to 0.
		if (listView != null && items != null) {
			int start = listView.getFirstVisiblePosition();
			int count = listView.getChildCount();
			int headerCount = listView.getHeaderViewsCount();
			
			for (int i = 0; i < items.size(); i ++) {
				Item item = items.get(i);
				if (item != null && item.type == 1) {
					MsgListItem msgItem = (MsgListItem)item;
					if (i >= (start - headerCount) && i < (start - headerCount + count)) {
						if (msgItem.avatarState != 1) {
							loadAvatar(msgItem);
						}
					} else {
						ImageLoader imgLoader = YQEngine.singleton().getImageLoader();
						if (msgItem.avatarState == 1) {
							// If the cancel is refused, the row stays in state 1 with its tag, so
							// a late result is still accepted by setAvatar.
							if (imgLoader.loadCancel(msgItem.avatarLoaderTag)) {
								msgItem.avatarState = 0;
								msgItem.avatarLoaderTag = null;
							}
						} else {
							msgItem.avatarLoaderTag = null;
							msgItem.avatarState = 0;
						}
					}
				}
			}
		}
	}
	
	private void cancelAvatarLoads() {
		// Cancels in-flight loads. Rows in state 2 or 3 only lose their tag and keep their state.
		if (items != null) {
			ImageLoader imgLoader = YQEngine.singleton().getImageLoader();
			for (int i = 0; i < items.size(); i ++) {
				Item item = items.get(i);
				if (item != null && item.type == 1) {
					MsgListItem msgItem = (MsgListItem)item;
					if (msgItem.avatarState == 1) {
						if (imgLoader.loadCancel(msgItem.avatarLoaderTag)) {
							msgItem.avatarState = 0;
							msgItem.avatarLoaderTag = null;
						}
					} else {
						msgItem.avatarLoaderTag = null;
					}
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				scrolling = false;
				loadVisibleAvatars();
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				scrolling = true;
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				scrolling = true;
				break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// This is true when the last adapter row is visible. onScroll fires repeatedly there, so
		// the state check below is what prevents duplicate page requests.
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			if (state == 0) {
				List<Item> is = items;
				if (is != null && is.size() > 0) {
					Item item = is.get(is.size() - 1);
					if (item != null && item.type == 0) {
						// For example, lastMsgId 1200 requests messages starting from 1199.
						loadOlder(lastMsgId - 1);
					}
				}
			}
		}
	}

	
	private void loadOlder(long lastId) {
		// Switching to state 3 before requesting shows the spinner and makes later onScroll calls
		// skip paging.
		if (state == 0) {
			updateState(3, false, false);
			refreshTaskId = YQEngine.singleton().getMsgMgr().refreshMsgList(lastId, false);
		}
	}

	@Override
	public void onDoRefresh(PullToRefreshView view) {
		if (state == 0) {
			YQEngine.singleton().getMsgMgr().refreshMsgList(0, true);
			// silence skips startRefresh, so the view's own pull refresh is not started a second
			// time.
			updateState(2, true, false);
		}
	}
}
