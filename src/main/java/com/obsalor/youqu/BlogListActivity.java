/*
 * Shows a scrolling list of blogs taken from the engine's blog manager and ties thumbnail loading
 * to the rows that are on screen. updateList rebuilds mItems from the manager's cached list for
 * the current category, tag and user ids, reusing matching item objects. onMoreBlog appends a page
 * and moves the trailing "more" row. The nested adapter reads mItems directly and picks a row view
 * class from each item's type. loadImage starts photo loads whose listener comes back through
 * dispatchPhotoLoaded, and startImageLoad and stopImageLoad start or cancel loads by visibility.
 * mListView, mUpdateBar and mLoading must be assigned before updateList, onMoreBlog or setState
 * are called, since those dereference them.
 */
package com.obsalor.youqu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import com.obsalor.youqu.view.BlogListItemTextView;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.obsalor.youqu.engine.BlogMgr;
import com.obsalor.youqu.engine.ErrorCode;
import com.obsalor.youqu.engine.ImageLoader;
import com.obsalor.youqu.engine.YQEngine;
import com.obsalor.youqu.util.GsonUtil;
import com.obsalor.youqu.util.ImageUrlUtil;
import com.obsalor.youqu.view.BlogListItem;
import com.obsalor.youqu.view.BlogListItem1ImageView;
import com.obsalor.youqu.view.BlogListItem2ImageView;
import com.obsalor.youqu.view.BlogListItem3ImageView;
import com.obsalor.youqu.view.BlogListItemVideoView;
import com.obsalor.youqu.view.OnBlogCategoryClickListener;
import com.obsalor.youqu.view.OnBlogPhotoClickListener;
import com.obsalor.youqu.view.PullToRefreshView;
import com.uq.app.blog.api.BlogCode;
import com.uq.app.blog.api.BlogDTO;
import com.uq.app.file.api.FileData;

import java.util.ArrayList;
import java.util.List;

/**
 * A list screen that also receives category, tag and photo clicks from its row views; its scroll
 * callbacks have empty bodies.
 */
public class BlogListActivity extends BaseActivity implements AbsListView.OnScrollListener, OnBlogCategoryClickListener, OnBlogPhotoClickListener {

	/**
	 * These values double as adapter view types, so they must stay within 0..6 to fit the view
	 * type count of 7 that BlogAdapter reports.
	 */
	protected final static int TYPE_MORE = 0;
	protected final static int TYPE_TEXT = 1;
	protected final static int TYPE_1_IMG = 2;
	protected final static int TYPE_2_IMG = 3;
	protected final static int TYPE_3_IMG = 4;
	protected final static int TYPE_VIDEO = 5;
	protected final static int TYPE_BIG_IMG = 6;
	/**
	 * Rows shown by the adapter, which reads this list directly. It is null until the first load,
	 * replaced whole by updateList and appended to by onMoreBlog, so each change must be followed
	 * by notifyDataSetChanged.
	 */
	protected List<CommonUI.Item> mItems = null;
	protected BlogListActivity.BlogAdapter mAdapter;
	
	public ListView mListView;
	protected View mLoading;
	protected View mEmpty;
	protected PullToRefreshView mUpdateBar;
	protected int mScreenWidth;
	protected int mScreenHeight;
	protected float mDensity;
	/**
	 * Blog id of the last blog in the most recent page, set by both updateList and onMoreBlog.
	 */
	protected long mLastId;
	protected int mState;
	/**
	 * Whether the "more" row shows its progress bar; setMoreProgressVisible sets it and getView
	 * reads it when that row is bound.
	 */
	protected boolean mIsGetMore;
	/**
	 * While true, onResume skips startImageLoad and loadPhotos only reads the memory cache.
	 */
	protected boolean mIsScroll = false;
	/**
	 * One shared "more" row of type TYPE_MORE. It is a plain CommonUI.Item, not a BlogListItem, so
	 * every loop that casts items checks the type first.
	 */
	protected CommonUI.Item mMoreItem = new CommonUI.Item(0);
	public long mMoreRequestId = 0;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// The screen width is passed to every row's setInfo when it is bound.
		Display display = getWindowManager().getDefaultDisplay();
        mScreenWidth = display.getWidth();
        mScreenHeight = display.getHeight();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        mDensity = dm.density;
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
		// Requests thumbnails for rows that became visible while the screen was away, unless a
		// scroll is in progress.
		if (!mIsScroll) {
			startImageLoad();
		}
	}
	
	@Override
	public void onDestroy() {
		
		super.onDestroy();
		
		// stopImageLoad runs first because it finds pending loads by walking mItems; clearing the
		// list first would leave them uncancelled.
		stopImageLoad();
		if (mListView != null) {
			mListView.setAdapter(null);
		}
		
		if (mItems != null) {
			mItems.clear();
		}
		
		mAdapter = null;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		// 34: request code used when opening the blog detail
		if (resultCode == RESULT_OK && requestCode == CommonUI.REQUEST_CODE_TO_BLOG_DETAIL) {
			if (data != null) {
				// A missing extra gives 0, which only matches an item whose bid is 0.
				long id = data.getLongExtra("blog_id", 0);
				markBlogRead(id);
			}
		}
	}
	
	/**
	 * Flags the first row with the given blog id as read. The adapter is refreshed only when the
	 * flag actually changed, and the scan stops at that row either way.
	 */
	private void markBlogRead(long id) {
		if (mItems != null) {
			CommonUI.Item item;
			for (int i = 0; i < mItems.size(); i++) {
				item = mItems.get(i);
				// The type check keeps the shared "more" row away from the BlogListItem cast.
				if (item != null && (item.type == TYPE_TEXT || item.type == TYPE_1_IMG || item.type == TYPE_2_IMG
						 || item.type == TYPE_3_IMG || item.type == TYPE_BIG_IMG || item.type == TYPE_VIDEO)) {
					BlogListItem bitem = (BlogListItem) item;
					if (bitem.bid == id) {
						if (!bitem.hasReaded) {
							bitem.hasReaded = true;
							if (mAdapter != null) {
								mAdapter.notifyDataSetChanged();
							}
						}
						break;
					}
				}
			}
		}
	}
	
	// maps the blog's show style to a list item view type
	protected int getType(int showType) {
		// Unknown show styles, including the 0 used when the style is null, fall back to 1
		// (TYPE_TEXT). Video maps to TYPE_1_IMG, so this method never returns TYPE_VIDEO or
		// TYPE_MORE.
		int type = 1;
		if (showType == BlogCode.BLOGSHOWTYPE_ONEIMG) {
			type = TYPE_1_IMG;
		} else if (showType == BlogCode.BLOGSHOWTYPE_TWOIMGS) {
			type = TYPE_2_IMG;
		} else if (showType == BlogCode.BLOGSHOWTYPE_THREEIMGS) {
			type = TYPE_3_IMG;
		} else if (showType == BlogCode.BLOGSHOWTYPE_TXT) {
			type = TYPE_TEXT;
		} else if (showType == BlogCode.BLOGSHOWTYPE_BIGIMG) {
			type = TYPE_BIG_IMG;
		} else if (showType == BlogCode.BLOGSHOWTYPE_VIDEO) {
			type = TYPE_1_IMG;
		}
		return type;
	}
	
	/**
	 * Rebuilds the rows from the blog manager's list. A blog whose old item has the same type and
	 * id reuses that item, updated in place, so its photo load state carries over. For example,
	 * old rows [A, B] and new blogs [B, C] give [B reused, C new], and A is dropped. A null list
	 * from the manager leaves everything unchanged, including the empty view.
	 */
	public void updateList() {
		
		List<BlogDTO> blogs = YQEngine.singleton().getBlogMgr().getBlogList(getCid(), getTagId(), getUid());
		List<CommonUI.Item> items = new ArrayList<CommonUI.Item>();
		if (blogs != null) {
			// A full page suggests older blogs may exist. With BLOG_REQUEST_COUNT or more blogs
			// the "more" row is added; fewer means the end was reached.
			boolean needMore = blogs.size() >= BlogMgr.BLOG_REQUEST_COUNT;
			if (blogs.size() > 0) {
				mLastId = blogs.get(blogs.size() - 1).getBlogid();
			}
			BlogDTO blog;
			BlogListItem item;
			int type;
			for (int i = 0; i < blogs.size(); i++) {
				blog = blogs.get(i);
				if (blog != null) {
					int showType = 0;
					if (blog.getBlogShowType() != null) {
						showType = blog.getBlogShowType();
					}
					
					type = getType(showType);
					item = null;
					if (mItems != null) {
						// A blog without an id gets -1, so it only matches an old item whose bid
						// is also -1.
						long bid = -1;
						if (blog.getBlogid() != null) {
							bid = blog.getBlogid();
						}
						CommonUI.Item ii;
						for (int ix = 0; ix < mItems.size(); ix++) {
							ii = mItems.get(ix);
							// Both type and id must match, so a blog whose show style changed gets
							// a new item. The "more" row never matches because getType never
							// yields 0, which also keeps the cast below from reaching it.
							if (ii != null && ii.type == type) {
								BlogListItem item2 = (BlogListItem) mItems.get(ix);
								if (item2.bid == bid) {
									item2.update(blog);
									// The matched item is removed from the old list, so a repeated
									// blog id later in the page builds a new item instead of
									// sharing this one. Removing inside the loop is fine because
									// the loop breaks right after.
									mItems.remove(ix);
									item = item2;
									break;
								}
							}
						}
					}
					
					if (item == null) {
						item = new BlogListItem(blog, type);
					}
					items.add(item);
				}
			}
			if (needMore) {
				items.add(mMoreItem);
			}
			mItems = items;
			// This runs after the swap, so it cancels pending loads of items in the new list,
			// reused ones included. It resets them to state 0 so startImageLoad or getView will
			// request them again.
			stopImageLoad();
			// The adapter is created lazily on the first data that arrives.
			if (mAdapter == null) {
				mAdapter = new BlogListActivity.BlogAdapter(this, this);
				mListView.setAdapter(mAdapter);
			} else {
				mAdapter.notifyDataSetChanged();
			}
			if (mItems != null && mItems.size() > 0) {
				setEmptyVisible(false);
			} else {
				setEmptyVisible(true);
			}
		}
	}
	
	/**
	 * Appends a page of older blogs. The trailing "more" row is removed first and is added back
	 * only when hasMore is true. Items are not matched against existing ones here.
	 */
	public void onMoreBlog(List<BlogDTO> blogs, boolean hasMore) {
		
		if (mItems == null) {
			mItems = new ArrayList<CommonUI.Item>();
		} else {
			CommonUI.Item item = null;
			if (mItems.size() > 0) {
				// The search runs from the end because the "more" row is normally last. Only one
				// such row is removed.
				for (int i = mItems.size() - 1; i >= 0; i--) {
					item = mItems.get(i);
					if (item != null && item.type == TYPE_MORE) {
						mItems.remove(i);
						break;
					}
				}
			}
		}
		
		if (blogs != null) {
			if (blogs.size() > 0) {
				mLastId = blogs.get(blogs.size() - 1).getBlogid();
			}
			BlogDTO blog;
			BlogListItem item;
			int type;
			int showType;
			for (int i = 0; i < blogs.size(); i++) {
				blog = blogs.get(i);
				if (blog != null) {
					showType = (blog.getBlogShowType() != null ? blog.getBlogShowType() : 0);
					type = getType(showType);
					item = new BlogListItem(blog, type);
					mItems.add(item);
				}
			}
		}
		
		// The same shared mMoreItem instance is appended again, so there is at most one "more" row
		// as long as it was removed above.
		if (hasMore) {
			mItems.add(mMoreItem);
		}
		
		if (mAdapter == null) {
			mAdapter = new BlogListActivity.BlogAdapter(this, this);
			mListView.setAdapter(mAdapter);
		} else {
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * The visibility is changed only when needed. A null mEmpty makes this a no-op.
	 */
	protected void setEmptyVisible(boolean show) {
		
		if (mEmpty != null) {
			if (show) {
				if (mEmpty.getVisibility() == View.GONE || mEmpty.getVisibility() == View.INVISIBLE) {
					mEmpty.setVisibility(View.VISIBLE);
				}
			} else {
				if (mEmpty.getVisibility() == View.VISIBLE) {
					mEmpty.setVisibility(View.GONE);
				}
			}
		}
	}
	
	// state 1: loading, 2: updating, 3: getting more, other: idle
	public void setState(int state, boolean isFirst, boolean showRefresh) {
		
		// State 3 shows progress on the "more" row and disables pull refresh so the two loads
		// don't overlap. State 2 hides the full-screen loading view and, unless this is the first
		// load, starts the refresh bar with !showRefresh. State 1 shows full-screen loading and
		// hides the bar. Any other value restores all of them.
		mState = state;
	    if (mState == 3) {
	    	setMoreProgressVisible(true);
	    	mUpdateBar.setRefreshEnabled(false);
	    } else if (mState == 2) {
			mLoading.setVisibility(View.GONE);
			if (!isFirst) {
				mUpdateBar.startRefresh(!showRefresh);
			}
		} else if (mState == 1) {
			mLoading.setVisibility(View.VISIBLE);
			mUpdateBar.setVisibility(View.GONE);
		} else {
			mUpdateBar.setVisibility(View.VISIBLE);
			mLoading.setVisibility(View.GONE);
			setMoreProgressVisible(false);
			mUpdateBar.setRefreshEnabled(true);
			mUpdateBar.finishRefresh();
		}
	}
	
	/**
	 * Records the flag for rows bound later, then updates the "more" row's progress bar directly
	 * if it is on screen. It returns after the first "more" row it finds, visible or not.
	 */
	private void setMoreProgressVisible(boolean show) {
		
		if (mItems == null || mListView == null) {
			return;
		}
		
		mIsGetMore = show;
		CommonUI.Item item;
		int firstPos = mListView.getHeaderViewsCount();
		int firstVisible = mListView.getFirstVisiblePosition();
		int count = mListView.getChildCount();
		for (int i = 0; i < mItems.size(); i++) {
			item = mItems.get(i);
			if (item != null && item.type == TYPE_MORE) {
				// List positions include header views, so adapter index i sits at child index i +
				// headers - firstVisible. With 1 header, firstVisible 3 and 5 children, indexes
				// 2..6 are on screen, and i = 4 maps to child 2.
				if (i >= firstVisible - firstPos && i < firstVisible - firstPos + count) {
					View view = mListView.getChildAt(i - firstVisible + firstPos);
					if (view != null) {
						View progress = view.findViewById(R.id.home_list_item_loading);
						if (mIsGetMore) {
							if (progress != null) {
								progress.setVisibility(View.VISIBLE);
							}
						} else {
							if (progress != null) {
								progress.setVisibility(View.GONE);
							}
						}
						return;
					}
				}
				return;
			}
		}
	}
	
	/**
	 * Returns the photo's bitmap if it is already available. Otherwise it starts a load and
	 * returns null with loadState set to 1. An out-of-range index, an unparsable gsonData or an
	 * empty filename returns null and leaves the state untouched.
	 */
	protected Bitmap loadImage(BlogListItem item, int index) {
		Bitmap bitmap = null;
		if (item.photoList.size() > 0 && index < item.photoList.size() && index >= 0) {
			CommonUI.ItemPhoto photo = item.photoList.get(index);
			if (photo != null) {
				// gsonData is parsed only once; the parsed FileData is kept on the photo for later
				// calls.
				if (photo.fileData == null) {
					Gson gson = GsonUtil.createGson();
					try {
						photo.fileData = gson.fromJson(photo.gsonData, FileData.class);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					if (photo.fileData == null) {
						return bitmap;
					}
				}
				
				int w = photo.displayWidth;
				int h = photo.displayHeight;
				String url = null;
				String filename = null;
				String filenameLarge = null;
				int szLarge = 0;
				
				String[] ss = ImageUrlUtil.getFitinImageUrl((FileData) photo.fileData, w, h);
				
				// Element 0 is used as the url and element 1 as the cache filename. When element 2
				// is "larger", elements 4 and 5 give the larger file name and its size.
				if (ss != null) {
					url = ss[0];
					filename = ss[1];
					if ("larger".equals(ss[2])) {
						filenameLarge = ss[4];
						szLarge = Integer.parseInt(ss[5]);
					}
				}
				
				if (!TextUtils.isEmpty(filename)) {
					ImageLoader loader = YQEngine.singleton().getImageLoader();		
					photo.cachedFile = filename;
					photo.url = url;
					// The listener carries the blog id and index rather than the item, so the
					// callback looks the item up again in mItems and still works after updateList
					// replaced it. Kept as loadTag, it is also the handle used to cancel the load.
					BlogListImageListener listener = new BlogListImageListener(this, item.bid, index);
					photo.loadTag = listener;
					bitmap = loader.getBitmapFitOut(
							photo.cachedFile, photo.url, filenameLarge, szLarge, 
							0, listener, photo.loadTag);
					// A null result counts as an asynchronous load in progress (state 1). A bitmap
					// means an immediate hit, so no cancel handle is needed.
					if (bitmap == null) {
						photo.loadState = 1;
					} else {
						photo.loadState = 2;
						photo.loadTag = null;
					}
				}
			}
		}
		return bitmap;
	}
	
	/**
	 * Static entry point that lets the load listener reach the private onPhotoLoaded.
	 */
	public static void dispatchPhotoLoaded(BlogListActivity af, long bid, int index, int state, Bitmap bitmap) {
		
		af.onPhotoLoaded(bid, index, state, bitmap);
	}
	
	// photo load states: 0 not loaded, 1 loading, 2 loaded, 3 failed
	private void onPhotoLoaded(long bid, int index, int state, Bitmap bitmap) {
		
		// Acts only if the photo is still in state 1, so results for loads that stop or start
		// passes reset are ignored. A bitmap for an off-screen row is dropped and the state goes
		// back to 0, so the photo is requested again when it scrolls into view. A null bitmap
		// gives state 0 when cancelled and 3 otherwise, and startImageLoad retries both.
		if (mItems == null || mListView == null) {
			return;
		}
		
		CommonUI.Item item;
		for (int i = 0; i < mItems.size(); i++) {
			item = mItems.get(i);
			if (item != null && (item.type == TYPE_1_IMG || item.type == TYPE_2_IMG
					 || item.type == TYPE_3_IMG || item.type == TYPE_BIG_IMG || item.type == TYPE_VIDEO)) {
				BlogListItem iitem = (BlogListItem) mItems.get(i);
				if (iitem.bid == bid) {
					if (index >= 0 && iitem.photoList.size() > index) {
						CommonUI.ItemPhoto photo = iitem.photoList.get(index);
						if (photo != null && photo.loadState == 1) {
							int firstPos = mListView.getHeaderViewsCount();
							int firstVisible = mListView.getFirstVisiblePosition();
							int count = mListView.getChildCount();
							photo.loadTag = null;
							if (bitmap != null) {
								photo.loadState = 2;
								// If the row is on screen but its child view is null, the state
								// stays 2 and nothing is drawn.
								if (i >= firstVisible - firstPos && i < firstVisible - firstPos + count) {
									View view = mListView.getChildAt(i - firstVisible + firstPos);
									if (view != null) {
										setThumbnail(view, bitmap, item.type, index);
									}
									return;
								} else {
									photo.loadState = 0;
									return;
								}
							}
							
							if (state == ErrorCode.CANCELLED) {
								photo.loadState = 0;
							} else {
								photo.loadState = 3;
							}
						}
					}
					break;
				}
			}
		}
	}
	
	/**
	 * Package-level entry so the static adapter can reach the private setThumbnail.
	 */
	static void dispatchSetThumbnail(BlogListActivity af, View view, Bitmap bitmap, int type, int index) {
		
		af.setThumbnail(view, bitmap, type, index);
	}
	
	/**
	 * Picks the view class from the row type. Text rows have no thumbnail and are ignored. A view
	 * of the wrong class throws ClassCastException, which the adapter's caller swallows.
	 */
	private void setThumbnail(View view, Bitmap bitmap, int type, int index) {
		
		if (view != null) {
			if (type == TYPE_1_IMG) {
				BlogListItem1ImageView v = (BlogListItem1ImageView) view;
				v.setThumb(bitmap);
			} else if (type == TYPE_2_IMG) {
				BlogListItem2ImageView v = (BlogListItem2ImageView) view;
				v.setThumb(bitmap, index);
			} else if (type == TYPE_3_IMG) {
				BlogListItem3ImageView v = (BlogListItem3ImageView) view;
				v.setThumb(bitmap, index);
			} else if (type == TYPE_BIG_IMG || type == TYPE_VIDEO) {
				BlogListItemVideoView v = (BlogListItemVideoView) view;
				v.setThumb(bitmap);
			} 
		}
	}
	
	/**
	 * On-screen rows get loads for every photo not already loading or loaded, so failed (3) and
	 * reset (0) photos are retried. Off-screen rows have pending loads cancelled, with the state
	 * reset only if the cancel succeeds. Their other photos, loaded ones included, go back to 0 so
	 * they are fetched again when shown. Any exception ends the pass silently.
	 */
	protected void startImageLoad() {
		
		try {
			if (mListView == null || mItems == null) {
				return;
			}
			
			BlogListItem item;
			CommonUI.ItemPhoto photo;
			int firstPos = mListView.getHeaderViewsCount();
			int firstVisible = mListView.getFirstVisiblePosition();
			int count = mListView.getChildCount();
			ImageLoader loader = YQEngine.singleton().getImageLoader();
			for (int i = 0; i < mItems.size(); i++) {
				CommonUI.Item item1 = mItems.get(i);
				if (item1 != null && (item1.type == TYPE_1_IMG || item1.type == TYPE_2_IMG
						 || item1.type == TYPE_3_IMG || item1.type == TYPE_BIG_IMG || item1.type == TYPE_VIDEO)) {
					Bitmap bitmap;
					item = (BlogListItem) item1;
					if (item.photoList == null || item.photoList.size() <= 0) {
						continue;
					}
					if (i >= firstVisible - firstPos && i < firstVisible - firstPos + count) {
						for (int j = 0; j < item.photoList.size(); j++) {
							photo = item.photoList.get(j);
							if (!(photo.loadState == 1 
									|| photo.loadState == 2)) {
								bitmap = loadImage(item, j);
								if (bitmap != null) {
									photo.loadState = 2;
									photo.loadTag = null;
									View view = mListView.getChildAt(i - firstVisible + firstPos);
									if (view != null) {
										setThumbnail(view, bitmap, item1.type, j);
									}
								}
							}
						}
					} else {
						for (int j = 0; j < item.photoList.size(); j++) {
							photo = item.photoList.get(j);
							if (photo.loadState == 1) {
								if (loader.loadCancel(photo.loadTag)) {
									photo.loadState = 0;
									photo.loadTag = null;
								}	
							} else {
								photo.loadState = 0;
								photo.loadTag = null;
							}
						}
					}
				}
			}
		} catch (Exception ex) {
			// do nothing
		}
	}

	/**
	 * Cancels every pending load regardless of visibility and resets it to 0, while loaded photos
	 * keep state 2. The state is reset even if the cancel fails, and onPhotoLoaded then ignores
	 * the late result because the photo is no longer in state 1.
	 */
	protected void stopImageLoad() {
		
		if (mItems == null) {
			return;
		}
		
		ImageLoader loader = YQEngine.singleton().getImageLoader();
		for (int i = 0; i < mItems.size(); i++) {
			CommonUI.Item item = mItems.get(i);
			if (item != null && (item.type == TYPE_1_IMG || item.type == TYPE_2_IMG
					 || item.type == TYPE_3_IMG || item.type == TYPE_BIG_IMG || item.type == TYPE_VIDEO)) {
				BlogListItem itemX = (BlogListItem) item;
				if (itemX.photoList == null || itemX.photoList.size() <= 0) {
					continue;
				}
				for (int j = 0; j < itemX.photoList.size(); j++) {
					CommonUI.ItemPhoto photo = itemX.photoList.get(j);
					if (photo.loadState == 1) {
						loader.loadCancel(photo.loadTag);
						photo.loadState = 0;
						photo.loadTag = null;
					}
				}
			}
		}
	}
	
	/**
	 * Default hooks. These false and 0 values are what reach the blog manager, row views and
	 * launched screens unless they are overridden.
	 */
	protected boolean isCategory() {
		
		return false;
	}
	
	protected long getUid() {
		
		return 0;
	}
	
	protected long getTagId() {
		
		return 0;
	}
	
	protected long getCid() {
		
		return 0;
	}
	
	/**
	 * Header rows give a negative index, for which getItem returns null, so header taps are
	 * ignored; the "more" row is excluded by the type check. Detail is opened for a result so
	 * onActivityResult can mark the blog read.
	 */
	public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		int pos = position - mListView.getHeaderViewsCount();
		if (mAdapter != null && mAdapter.getItem(pos) != null) {
			CommonUI.Item item = (CommonUI.Item) mAdapter.getItem(pos);
			if (item.type == TYPE_1_IMG || item.type == TYPE_2_IMG || item.type == TYPE_3_IMG
					 || item.type == TYPE_BIG_IMG || item.type == TYPE_TEXT || item.type == TYPE_VIDEO) {
				Intent intent = new Intent(this, BlogDetailActivity.class);
				intent.putExtra("blog_id", ((BlogListItem) item).bid);
				intent.putExtra("category_id", getCid());
				intent.putExtra("uid", getUid());
				intent.putExtra("tag_id", getTagId());
				startActivityForResult(intent, CommonUI.REQUEST_CODE_TO_BLOG_DETAIL);
			}
		}
	}
	
	/**
	 * Opens the author's list. The author object is passed as a Gson JSON string because intent
	 * extras here are strings.
	 */
	@Override
	public void onTagClick(long uid, String rssName) {
		
		Intent intent = new Intent(this, BlogCateListActivity.class);
		intent.putExtra("uid", uid);
		intent.putExtra("title", rssName);
		Gson gson = GsonUtil.createGson();
		String jsonStr = gson.toJson(YQEngine.singleton().getBlogMgr().getAuthor(uid));
		intent.putExtra("json_data", jsonStr);
		startActivity(intent);
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	/**
	 * Does nothing when initialized is true. Only 2-image and big-image rows contribute cached
	 * file names; for any other row the gallery opens without the "filename" extra.
	 */
	@Override
	public void onPhotoClick(long blogId, int index, boolean initialized) {
		
		if (initialized) {
			return;
		}
		
		ArrayList<String> fileNames = null;
		if (mItems != null) {
			for (int i = 0; i < mItems.size(); i++) {
				CommonUI.Item item = mItems.get(i);
				if (item != null && (item.type == TYPE_2_IMG || item.type == TYPE_BIG_IMG)) {
					BlogListItem bitem = (BlogListItem) item;
					if (bitem.bid == blogId) {
						List<CommonUI.ItemPhoto> photoList = bitem.photoList;
						if (photoList != null) {
							for (int j = 0; j < photoList.size(); j++) {
								CommonUI.ItemPhoto photo = photoList.get(j);
								if (photo != null && !TextUtils.isEmpty(photo.cachedFile)) {
									if (fileNames == null) {
										fileNames = new ArrayList<String>();
									}
									// Pads with nulls so file j lands at index j. If photo 0 has
									// no cached file and photo 1 has "b", one null is added and
									// then "b" goes in at 1, giving [null, "b"].
									while (fileNames.size() < j) {
										fileNames.add(null);
									}
									fileNames.add(j, photo.cachedFile);
								}
							}
						}
						break;
					}
				}
			}
		}
		
		Intent intent = new Intent(this, PhotoGalleryViewActivity.class);
		intent.putExtra("blog_id", blogId);
		intent.putExtra("category_id", getCid());
		intent.putExtra("tag_id", getTagId());
		intent.putExtra("uid", getUid());
		intent.putExtra("index", index);
		if (fileNames != null) {
			intent.putStringArrayListExtra("filename", fileNames);
		}
		startActivity(intent);
	}

    /**
     * Adapter over the activity's own mItems list rather than a copy, so it always reflects what
     * the activity last set.
     */
    public static class BlogAdapter extends BaseAdapter {


    	private Context context;
    	final BlogListActivity activity;

    	public BlogAdapter(BlogListActivity blogactivity, Context context) {

            super();
            activity = blogactivity;
            this.context = context;
        }

    	@Override
    	public int getCount() {
    		return activity.mItems == null ? 0 : activity.mItems.size();
    	}

    	@Override
    	public Object getItem(int position) {
    		// Out-of-range positions and a null list give null rather than throwing.
    		return (activity.mItems != null && position >= 0 && position < activity.mItems.size()) 
    				? activity.mItems.get(position) : null;
    	}

    	@Override
    	public long getItemId(int position) {
    		// Every row reports id 0.
    		return 0;
    	}

    	@Override
    	public int getItemViewType(int position) {
    		// The item's type is returned as the view type, so the ListView only recycles a view
    		// into a row of the same type.
    		CommonUI.Item item = (CommonUI.Item) getItem(position);
    		return item.type;
    	}

    	@Override
    	public int getViewTypeCount() {
    		return 7;
    	}

    	/**
    	 * A new view is built only when there is nothing to recycle; a recycled view is rebound in
    	 * place. Each bound blog row also registers its id with the blog manager's scroll cache.
    	 */
    	@Override
    	public View getView(int position, View convertView, ViewGroup parent) {

    		View view = null;
    		CommonUI.Item item = (CommonUI.Item) getItem(position);
    		if (item != null) {
    			if (convertView == null) {
    				if (item.type == BlogListActivity.TYPE_1_IMG) {
    					view = new BlogListItem1ImageView(context);
    				} else if (item.type == BlogListActivity.TYPE_2_IMG) {
    					view = new BlogListItem2ImageView(context);
    				} else if (item.type == BlogListActivity.TYPE_3_IMG) {
    					view = new BlogListItem3ImageView(context);
    				} else if (item.type == BlogListActivity.TYPE_BIG_IMG || item.type == BlogListActivity.TYPE_VIDEO) {
    					view = new BlogListItemVideoView(context);
    				} else if (item.type == BlogListActivity.TYPE_TEXT) {
    					view = new BlogListItemTextView(context);
    				} else {
    					LayoutInflater inflater = LayoutInflater.from(context);
    					// The "more" row caches its progress bar in a holder tag so rebinding
    					// avoids a findViewById.
    					view = inflater.inflate(R.layout.home_list_item_loading, parent, false);
    					CommonUI.MoreItemHolder holder = new CommonUI.MoreItemHolder();
    					holder.progressBar = view.findViewById(R.id.home_list_item_loading);
    					view.setTag(holder);
    				}
    			} else {
    				view = convertView;
    			}

    			if (item.type != BlogListActivity.TYPE_MORE) {
    				try {
    					BlogListItem blogItem = (BlogListItem) item;
    					YQEngine.singleton().getBlogMgr().addBlogIdToScrollCahce(blogItem.bid);
    				} catch (Exception ex) {}
    			}

    			if (item.type == BlogListActivity.TYPE_1_IMG) {
    				try {
    					BlogListItem iitem = (BlogListItem) item;
    					BlogListItem1ImageView view1 = (BlogListItem1ImageView) view;
    					view1.setOnBlogCategoryClickListener(activity);
    					view1.setInfo(iitem, activity.mScreenWidth, activity.isCategory());
    				} catch (ClassCastException ex) {}
    				// loadPhotos sits outside the try, so thumbnails are still requested even if
    				// the view cast failed.
    				loadPhotos((BlogListItem) item, view);
    			} else if (item.type == BlogListActivity.TYPE_2_IMG) {
    				try {
    					BlogListItem iitem = (BlogListItem) item;
    					BlogListItem2ImageView view1 = (BlogListItem2ImageView) view;
    					view1.setOnBlogCategoryClickListener(activity);
    					view1.setOnBlogPhotoClickListener(activity);
    					view1.setInfo(iitem, activity.mScreenWidth, activity.isCategory());
    				} catch (ClassCastException ex) {}
    				loadPhotos((BlogListItem) item, view);
    			} else if (item.type == BlogListActivity.TYPE_3_IMG) {
    				try {
    					BlogListItem iitem = (BlogListItem) item;
    					BlogListItem3ImageView view1 = (BlogListItem3ImageView) view;
    					view1.setOnBlogCategoryClickListener(activity);
    					view1.setInfo(iitem, activity.mScreenWidth, activity.isCategory());
    				} catch (ClassCastException ex) {}
    				loadPhotos((BlogListItem) item, view);
    			} else if (item.type == BlogListActivity.TYPE_BIG_IMG || item.type == BlogListActivity.TYPE_VIDEO) {
    				try {
    					BlogListItem iitem = (BlogListItem) item;
    					BlogListItemVideoView view1 = (BlogListItemVideoView) view;
    					view1.setOnBlogCategoryClickListener(activity);
    					view1.setOnBlogPhotoClickListener(activity);
    					view1.setInfo(iitem, activity.mScreenWidth, activity.isCategory());
    				} catch (ClassCastException ex) {}
    				loadPhotos((BlogListItem) item, view);
    			} else if (item.type == BlogListActivity.TYPE_TEXT) {
    				try {
    					BlogListItem iitem = (BlogListItem) item;
    					BlogListItemTextView view1 = (BlogListItemTextView) view;
    					view1.setOnBlogCategoryClickListener(activity);
    					view1.setInfo(iitem, activity.mScreenWidth, activity.isCategory());
    				} catch (ClassCastException ex) {}
    			} else {
    				CommonUI.MoreItemHolder holder = (CommonUI.MoreItemHolder) view.getTag();
    				if (holder != null) {
    					// Syncs the progress bar with mIsGetMore, so a "more" row that is newly
    					// shown or recycled matches the last setState.
    					if (activity.mIsGetMore) {
    						holder.progressBar.setVisibility(View.VISIBLE);
    					} else {
    						holder.progressBar.setVisibility(View.GONE);
    					}
    				}
    			}
    		}
    		return view;
    	}

    	/**
    	 * While scrolling, only the memory cache is consulted by cachedFile, so no new loads
    	 * start. Otherwise loadImage may start an asynchronous load. The thumbnail is dispatched
    	 * for every non-null photo, even when the bitmap is null, and errors from a mismatched
    	 * view are swallowed.
    	 */
    	private void loadPhotos(BlogListItem item, View view) {

    		if (item == null || item.photoList == null || item.photoList.isEmpty()) {
    			return;
    		}

    		ImageLoader loader = YQEngine.singleton().getImageLoader();
    		CommonUI.ItemPhoto photo;
    		for (int j = 0; j < item.photoList.size(); j++) {
    			photo = item.photoList.get(j);
    			if (photo == null) {
    				continue;
    			}
    			Bitmap bitmap = null;
    			if (activity.mIsScroll) {
    				if (!TextUtils.isEmpty(photo.cachedFile)) {
    					bitmap = loader.getCacheBitmap(photo.cachedFile);
    				}
    			} else {
    				bitmap = activity.loadImage(item, j);
    			}
    			if (bitmap != null) {
    				photo.loadState = 2;
    			}
    			try {
    				BlogListActivity.dispatchSetThumbnail(activity, view, bitmap, item.type, j);
    			} catch (Exception ex) {}
    		}
    	}
    }
}
