/*
 * Shows the blogs of one discovery category, taking the category id and the title from the
 * intent's "category_id" and "title" extras. onCreate fills the list at once from whatever BlogMgr
 * already holds for the category, then always asks the server for the first page. Answers come
 * back through the receiver registered for "/discovery/topiclist/get". Pull-to-refresh and
 * scrolling to the bottom start further requests, and each path first checks that mState is 0.
 */
package com.obsalor.youqu;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;
import android.widget.TextView;

import com.obsalor.youqu.engine.BlogMgr;
import com.obsalor.youqu.engine.YQEngine;
import com.obsalor.youqu.view.PullToRefreshView;
import com.obsalor.youqu.view.PullToRefreshView.RefreshListener;
import com.obsalor.youqu.view.TitleBar;
import com.uq.app.blog.api.BlogDTO;

import java.util.List;

public class DiscoveryBlogListActivity extends BlogListActivity implements RefreshListener {

	private long categoryId;

	public static long getCategoryId(DiscoveryBlogListActivity activity) {
		return activity.categoryId;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		// A missing extra gives category id 0, which is then used for every BlogMgr call in this
		// class.
		categoryId = intent.getLongExtra("category_id", 0);
		String title = intent.getStringExtra("title");

		setContentView(R.layout.activity_blog_category_list);

		TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setTitle(title);
		titleBar.setBackgroundColor(Color.WHITE);
		titleBar.setTitleColor(getResources().getColor(R.color.title_white_color));
		titleBar.setLeftTool(0);
		titleBar.setOnBackListener(new DiscoveryBlogListBackListener(this));
		titleBar.setOnClickTitleListener(new DiscoveryBlogListTitleClickListener(this));

		mListView = (ListView) findViewById(R.id.list_blog);
		mListView.setOnScrollListener(this);
		mListView.setOnItemClickListener(new DiscoveryBlogListItemClickListener(this));

		mUpdateBar = (PullToRefreshView) findViewById(R.id.update_bar);
		mUpdateBar.setRefreshListener(this);

		mLoading = findViewById(R.id.loading);
		mEmpty = findViewById(R.id.empty);
		TextView tips = (TextView) mEmpty.findViewById(R.id.tips);
		tips.setText(R.string.blog_list_empty_tips);

		BlogMgr blogMgr = YQEngine.singleton().getBlogMgr();
		List<BlogDTO> items = blogMgr.getBlogList(categoryId, 0, 0);
		// A null list and an empty list both take the else branch.
		if (items != null && !items.isEmpty()) {
			setState(0, false, false);
			updateList();
		} else {
			setState(1, false, true);
		}

		// This runs whether or not cached items were shown, so cached content is always followed
		// by a fresh first-page request.
		blogMgr.requestDiscoveryBlog(categoryId, 0, true);
	}

	@Override
	public void onRegisterMessageReceiver() {
		registerMessageReceiver("/discovery/topiclist/get", new DiscoveryBlogListMessageListener(this));
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitScreen();
		}
		// It returns false even after finishing, so the key event is never reported as consumed.
		return false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		// mIsScroll is true during both fling and touch scroll, and image loading is started only
		// once the list comes to rest.
		case OnScrollListener.SCROLL_STATE_IDLE:
			mIsScroll = false;
			startImageLoad();
			break;

		case OnScrollListener.SCROLL_STATE_FLING:
			mIsScroll = true;
			break;

		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			mIsScroll = true;
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		// This is true when the last row is on screen, for example first 5 plus 5 visible equals
		// 10 total.
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			if (mState == 0) {
				List<CommonUI.Item> itemList = mItems;
				if (itemList != null && itemList.size() > 0) {
					CommonUI.Item lastItem = itemList.get(itemList.size() - 1);
					// More is requested only when the last list item has type 0.
					if (lastItem != null && lastItem.type == 0) {
						BlogMgr blogMgr = YQEngine.singleton().getBlogMgr();
						List<BlogDTO> blogList = blogMgr.getBlogList(categoryId, 0, 0);
						// The offset is the number of cached blogs, so 20 cached blogs ask for the
						// next page from 20; a null list counts as 0.
						loadMore(blogList != null ? blogList.size() : 0);
					}
				}
			}
		}
	}

	/**
	 * Lets listener objects that were given this activity close it, since the instance method is
	 * private.
	 */
	public static void exitScreen(DiscoveryBlogListActivity activity) {
		activity.exitScreen();
	}

	private void exitScreen() {
		finish();
	}

	@Override
	public void onDoRefresh(PullToRefreshView view) {
		if (mState == 0) {
			YQEngine.singleton().getBlogMgr().requestDiscoveryBlog(categoryId, 0, true);
			setState(2, true, false);
		}
	}

	/**
	 * Only the category id identifies this list, so the user and tag ids are 0.
	 */
	@Override
	protected long getUid() {
		return 0;
	}

	@Override
	protected long getTagId() {
		return 0;
	}

	@Override
	protected long getCid() {
		return categoryId;
	}

	@Override
	protected boolean isCategory() {
		return true;
	}

	private void loadMore(long offset) {
		if (mState == 0) {
			setState(3, false, false);

			BlogMgr blogMgr = YQEngine.singleton().getBlogMgr();
			// This is the only request in the class whose returned id is kept, here in
			// mMoreRequestId.
			mMoreRequestId = blogMgr.requestDiscoveryBlog(categoryId, offset, false);
		}
	}
}
