/*
 * Shows a pullable list of blog posts for a single category, author, tag or favorites list, with
 * an author header when an author is chosen, and pages through it on demand. onCreate reads the
 * ids from the Intent, shows any list the BlogMgr already holds, and requests a fresh first page.
 * onDoRefresh re-requests the first page, and onScroll calls loadMore when the end of the list is
 * reached. Each request runs only while mState is CommonUI.GET_FINISH, which keeps a second
 * request from starting until the previous result has been handled. Results come back through the
 * four message handlers registered in onRegisterMessageReceiver.
 */
package com.obsalor.youqu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obsalor.youqu.engine.BlogMgr;
import com.obsalor.youqu.engine.OutOfMemoryException;
import com.obsalor.youqu.engine.YQEngine;
import com.obsalor.youqu.util.GsonUtil;
import com.obsalor.youqu.util.ImageUrlUtil;
import com.obsalor.youqu.util.MD5Digest;
import com.obsalor.youqu.util.Utils;
import com.obsalor.youqu.view.PullToRefreshView;
import com.obsalor.youqu.view.PullToRefreshView.RefreshListener;
import com.obsalor.youqu.view.TitleBar;
import com.uq.app.blog.api.BlogDTO;
import com.uq.app.file.api.FileData;
import com.uq.app.user.api.UserData;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class BlogCateListActivity extends BlogListActivity implements PullToRefreshView.RefreshListener {

    /**
     * Filled from Intent extras in onCreate, defaulting to CommonUI.INVALID_ID (0). A missing
     * extra therefore fails every "> 0" test below.
     */
    private long                  categoryId;
    private long                  uid;
    private long                  tagId;

    /**
     * Both stay null unless initHeader inflated the author header, and setAvatar and
     * loadAuthorHeader check for null before using them.
     */
    private ImageView             avatarView;
    private TextView              descriptionView;

    /**
     * Static accessors let code outside this class read the private ids through a given instance.
     */
    public static long categoryIdOf(final BlogCateListActivity instance) {
        return instance.categoryId;
    }

    public static long uidOf(final BlogCateListActivity instance) {
        return instance.uid;
    }

    public static long tagIdOf(final BlogCateListActivity instance) {
        return instance.tagId;
    }

    /**
     * The layout must be set before the findViewById calls, and initHeader must run after
     * mListView is found because it adds a header view to it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        tagId = intent.getLongExtra(CommonUI.EXTRA_TAG_ID, CommonUI.INVALID_ID);
        uid = intent.getLongExtra(CommonUI.EXTRA_UID, CommonUI.INVALID_ID);
        categoryId = intent.getLongExtra(CommonUI.EXTRA_CATEGORY_ID, CommonUI.INVALID_ID);

        String title = intent.getStringExtra(CommonUI.EXTRA_TITLE);
        String jsonData = intent.getStringExtra(CommonUI.EXTRA_JSON_DATA);

        setContentView(R.layout.bloglist_recommend);

        TitleBar actionbar = (TitleBar) findViewById(R.id.actionbar);
        actionbar.setTitle(title);
        actionbar.setBackgroundColor(Color.WHITE);
        actionbar.setTitleColor(getResources().getColor(R.color.dark_grey));
        actionbar.setLeftTool(0);
        actionbar.setOnBackListener(new BlogCateListBackListener(this));
        actionbar.setOnClickTitleListener(new BlogCateListTitleClickListener(this));

        mListView = (ListView) findViewById(R.id.list);
        mListView.setOnScrollListener(this);
        mListView.setOnItemClickListener(new BlogCateListItemClickListener(this));

        mUpdateBar = (PullToRefreshView) findViewById(R.id.updatebar);
        mUpdateBar.setRefreshListener(this);

        mLoading = findViewById(R.id.loading);

        mEmpty = findViewById(R.id.empty);
        TextView viewTxt = (TextView) mEmpty.findViewById(R.id.emtpy_tip);
        viewTxt.setText(R.string.bloglist_empty);

        // a tag id of -1000 stands for the favorites list
        if (uid > 0 && tagId != BlogMgr.TagExtraID.TAG_FAVORITE) {
            initHeader(jsonData);
        }

        // Any list the BlogMgr already holds for this id combination is shown at once. An empty or
        // missing list puts the screen in the first-load state instead.
        BlogMgr mgr = YQEngine.singleton().getBlogMgr();
        List<BlogDTO> data = mgr.getBlogList(categoryId, tagId, uid);
        if (data == null || data.isEmpty()) {
            setState(CommonUI.GET_FOR_FIRST, false, true);
        } else {
            setState(CommonUI.GET_FINISH, false, false);
            updateList();
        }

        // A fresh first page is always requested, whether or not a cached list was shown. The
        // checks run in order favorites, category, author, then tag, so a nonzero categoryId
        // outranks a uid.
        if (tagId == BlogMgr.TagExtraID.TAG_FAVORITE) {
            mgr.requestFavBlogList(tagId, uid, 0, true);
        } else if (categoryId > 0) {
            mgr.requestBlogList(categoryId, 0, true);
        } else if (uid > 0) {
            mgr.requestBlogListByUid(uid, 0, true);
        } else {
            mgr.requestBlogListByTag(tagId, 0, true);
        }
    }

    /**
     * Builds the author header from UserData JSON. Any parse failure shows the default avatar, and
     * a missing user id is treated as 0 in the cache file name.
     */
    @SuppressWarnings("deprecation")
    private void loadAuthorHeader(String jsonData) {
        UserData data = null;
        try {
            Gson gson = GsonUtil.createGson();
            data = gson.fromJson(jsonData, UserData.class);
        } catch (Exception e) {
        }

        if (data == null) {
            setAvatar(null);
        } else {
            long userId = 0;
            if (data.getUserid() != null) {
                userId = data.getUserid();
            }

            if (descriptionView != null) {
                descriptionView.setText(data.getDescription());
            }

            if ((!TextUtils.isEmpty(data.getPortrait()))) {
                String url = null;
                String path = null;

                final int width = getResources().getDimensionPixelSize(R.dimen.avatar_width);
                final int height = getResources().getDimensionPixelSize(R.dimen.avatar_height);

                // A portrait that contains "http" is used as a direct URL. Any other portrait is
                // parsed as FileData JSON, and ImageUrlUtil turns it into a URL and a local path.
                if (data.getPortrait().contains("http")) {
                    url = data.getPortrait();

                    // cache file is named after the MD5 of user id and portrait url
                    String digest;
                    try {
                        digest = new MD5Digest().md5crypt(String.valueOf(userId) + url);
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                        digest = null;
                    }

                    // If hashing fails the cache file falls back to the user id, for example
                    // userId 42 gives "42.jpg" in the SNS file directory.
                    if (TextUtils.isEmpty(digest)) {
                        path = Utils.getSnsFilePath() + File.separator + userId + ".jpg";
                    } else {
                        path = Utils.getSnsFilePath() + File.separator + digest + ".jpg";
                    }

                } else {
                    Gson gson = GsonUtil.createGson();
                    FileData file = null;
                    try {
                        // A parse failure leaves file null, which shows the default avatar.
                        file = gson.fromJson(data.getPortrait(), FileData.class);
                    } catch (Exception e) {
                    }

                    if (file == null) {
                        setAvatar(null);
                        return;
                    }

                    // The returned array holds the URL at index 0 and the local path at index 1. A
                    // null array leaves the path empty, so the default avatar is shown below.
                    String[] ret = ImageUrlUtil.getFillImageUrl(file, width, height);
                    if (ret != null) {
                        path = ret[1];
                        url = ret[0];
                    }
                }

                if (!TextUtils.isEmpty(path)) {
                    BlogCateListAvatarListener callback = new BlogCateListAvatarListener(this);
                    Bitmap avatar = YQEngine.singleton().getImageLoader()
                            .getImageThumbnail(path, url, width, height, 2,
                                               0, callback, callback);
                    // A null bitmap leaves the avatar view untouched here. The same listener
                    // object is passed into both callback slots of getImageThumbnail.
                    if (avatar != null) {
                        setAvatar(avatar);
                    }
                } else {
                    setAvatar(null);
                }
            } else {
                setAvatar(null);
            }
        }
    }

    public static void setAvatarOf(final BlogCateListActivity instance, Bitmap bitmap) {
        instance.setAvatar(bitmap);
    }

    /**
     * Does nothing when there is no header. An OutOfMemoryException while rounding the bitmap
     * leaves the previous image in place, and a null bitmap shows the default avatar.
     */
    private void setAvatar(Bitmap avatar) {
        if (avatarView != null) {
            if (avatar != null) {
                try {
                    avatar = Utils.getCircleCornerBitmap(avatar, 0);
                    avatarView.setImageBitmap(avatar);
                } catch (OutOfMemoryException e) {
                    e.printStackTrace();
                }
            } else {
                avatarView.setImageResource(R.drawable.default_avatar);
            }
        }
    }

    /**
     * The header is added as non-selectable, so tapping it does not act like a list row. Because
     * it occupies the first row, list positions after it are shifted by one.
     */
    private void initHeader(String jsonData) {
        View headerView = LayoutInflater.from(this).inflate(R.layout.author_header, null);
        avatarView = (ImageView) headerView.findViewById(R.id.header_img);
        descriptionView = (TextView) headerView.findViewById(R.id.description);
        mListView.addHeaderView(headerView, null, false);

        loadAuthorHeader(jsonData);
    }

    @Override
    public void onRegisterMessageReceiver() {
        registerMessageReceiver("/blog/category/bloglist/get",
                                new CategoryListRefreshHandler(this));
        registerMessageReceiver("/blog/user/bloglist/get",
                                new UserBlogListRefreshHandler(this));
        registerMessageReceiver("/blog/tag/bloglist/get", new TagListRefreshHandler(this));
        registerMessageReceiver("/favorites/list/get",
                                new FavoritesListRefreshHandler(this));
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back finishes the activity on key release, but false is still returned, so the event is
        // not reported as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
        }
        return false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Image loading starts only when scrolling stops, and mIsScroll records whether the list
        // is currently moving.
        switch (scrollState) {
        case SCROLL_STATE_IDLE:
            mIsScroll = false;
            startImageLoad();
            break;
        case SCROLL_STATE_TOUCH_SCROLL:
            mIsScroll = true;
            break;
        case SCROLL_STATE_FLING:
            mIsScroll = true;
            break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // Paging triggers only when the last row is visible, no request is pending, and the final
        // item has type 0.
        if (((firstVisibleItem + visibleItemCount) == totalItemCount)
                && (mState == CommonUI.GET_FINISH)) {
            final List<CommonUI.Item> list = mItems;
            if ((list != null) && (list.size() > 0)) {
                final CommonUI.Item item = list.get(list.size() - 1);
                if ((item != null) && (item.type == 0)) {
                    // Favorites, author and category lists page by a position index. Tag lists
                    // page by mLastId.
                    if ((tagId == BlogMgr.TagExtraID.TAG_FAVORITE) || (uid > 0)
                            || (categoryId > 0)) {
                        // List数组中的索引从0开始，所以下标才会是总计减1哦
                        int index = -1;
                        if (mItems != null) {
                            boolean hasLast = false;
                            for (int i = mItems.size() - 1; i >= 0; --i) {
                                final CommonUI.Item temp = mItems.get(i);
                                if ((temp != null) && (temp.type == 0)) {
                                    hasLast = true;
                                    break;
                                }
                            }

                            // The backward scan finds a type-0 item, which the check above already
                            // guarantees is the last one. So with 20 items, index becomes 19 and
                            // loadMore(19) is called.
                            index = hasLast ? mItems.size() - 1 : mItems.size();
                        } else {
                            index = 0;
                        }

                        loadMore(index);
                    } else {
                        loadMore(mLastId);
                    }
                }
            }
        }
    }

    public static void finishOf(final BlogCateListActivity instance) {
        instance.finishActivity();
    }

    private void finishActivity() {
        finish();
    }

    @Override
    public void onDoRefresh(PullToRefreshView pullToRefreshView) {
        // Ignored while a first load, refresh or page is pending. The state is moved to
        // GET_FOR_REFRESH only after the request has been issued.
        if (mState == CommonUI.GET_FINISH) {
            BlogMgr mgr = YQEngine.singleton().getBlogMgr();
            if (tagId == BlogMgr.TagExtraID.TAG_FAVORITE) {
                mgr.requestFavBlogList(tagId, uid, 0, true);
            } else if (categoryId > 0) {
                mgr.requestBlogList(categoryId, 0, true);
            } else if (uid > 0) {
                mgr.requestBlogListByUid(uid, 0, true);
            } else {
                mgr.requestBlogListByTag(tagId, 0, true);
            }

            setState(CommonUI.GET_FOR_REFRESH, true, false);
        }
    }

    /**
     * Sends the next-page request and stores its id in mMoreRequestId so the reply can be matched.
     */
    private void loadMore(long currentId) {
        if (mState == CommonUI.GET_FINISH) {
            setState(CommonUI.GET_FOR_MORE, false, false);

            // The order here is favorites, tag, author, then category, which differs from the
            // order in onCreate and onDoRefresh. If every id is 0 or less and this is not the
            // favorites list, no request is sent, yet the state stays GET_FOR_MORE.
            if (tagId == BlogMgr.TagExtraID.TAG_FAVORITE) {
                mMoreRequestId = YQEngine.singleton().getBlogMgr()
                        .requestFavBlogList(tagId, uid, currentId, false);
            } else if (tagId > 0) {
                mMoreRequestId = YQEngine.singleton().getBlogMgr()
                        .requestBlogListByTag(tagId, currentId, false);
            } else if (uid > 0) {
                mMoreRequestId = YQEngine.singleton().getBlogMgr()
                        .requestBlogListByUid(uid, currentId, false);
            } else if (categoryId > 0) {
                mMoreRequestId = YQEngine.singleton().getBlogMgr()
                        .requestBlogList(categoryId, currentId, false);
            }
        }
    }

    @Override
    protected long getUid() {
        return uid;
    }

    @Override
    protected long getTagId() {
        return tagId;
    }

    @Override
    protected long getCid() {
        return categoryId;
    }

    /**
     * Always true for this screen, whichever of the ids is set.
     */
    @Override
    protected boolean isCategory() {
        return true;
    }
}
