/*
 * Vertical LinearLayout that puts a hidden header above its content and drives pull-to-refresh
 * through the header's top margin. The touch hooks start a drag once a downward pull passes the
 * touch slop with the content at its top, then feed each step to moveHeader, which moves the
 * header at half speed and flips the arrow. On release, handleRelease either calls refresh, which
 * opens the header and notifies the RefreshListener, or collapses the header. finishRefresh closes
 * it later. computeScroll applies the Scroller animations. An optional cover stretches during the
 * drag and resets on lift.
 */
package com.obsalor.youqu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import com.obsalor.youqu.R;

/**
 * 下拉刷新/松开刷新组建组
 */
public class PullToRefreshView extends LinearLayout {

    /**
     * 下拉状态, 释放状态, 刷新状态
     */
    private final static int PULL_STATE = 1;
    /**
     * RELEASE_TO_PULL_STATE means the header is pulled past margin 0 and the arrow is flipped up.
     */
    private final static int PULL_TO_RELEASE_STATE = 2;
    private final static int RELEASE_TO_PULL_STATE = 3;
    private final static int REFRESHING_STATE = 4;

    /**
     * 最小移动距离
     */
    private int touchSlop;
    /**
     * 顶部刷新布局
     */
    private View headerView;

    /**
     * 当前刷新状态
     */
    private int state = PULL_STATE;
    /**
     * 上一次触摸的Y坐标
     */
    private int lastY;
    /**
     * 头部偏移量
     */
    private float headerOffset;
    /**
     * 头部收起时的偏移量
     */
    private int refreshOffset;
    /**
     * Scroller对象
     */
    private Scroller scroller;
    /**
     * Optional cover from setCoverView; it stretches during drags and can trigger a refresh when
     * the header is hidden.
     */
    private ImageSwitcher coverView;
    /**
     * Resting cover size from setCoverWAndH. coverWidth also caps the stretched height and sets
     * the inner image's resting top margin to -coverWidth/4.
     */
    private int coverHeight = 0;
    private int coverWidth = 0;

    /**
     * 刷新提示文字
     */
    private String pullDownLabel;
    private String releaseLabel;
    private String refreshingLabel;
    /**
     * 箭头和进度条
     */
    private View arrowView;
    private View progressView;
    private TextView statusText;
    private RotateAnimation flipUpAnimation;
    private RotateAnimation flipDownAnimation;

    /**
     * 是否支持刷新
     */
    private boolean refreshEnabled;
    /**
     * 是否正在刷新
     */
    private boolean refreshing;
    /**
     * 是否在拖动
     */
    private boolean dragging;

    /**
     * 刷新监听事件
     */
    private RefreshListener refreshListener;

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Runs before inflation adds the XML children, so the header becomes child 0 and the
        // content child 1, which isAtTop and startRefresh rely on.
        initViews();

    }

    /**
     * 初始化视图
     */
    private void initViews() {
        Context context = getContext();

        // Relative to itself, so the arrow turns about its centre. Fill-after keeps it
        // turned once the animation ends.
        flipUpAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setDuration(250);
        flipUpAnimation.setFillAfter(true);

        flipDownAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(250);
        flipDownAnimation.setFillAfter(true);

        refreshEnabled = true;
        dragging = false;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();


        pullDownLabel = context.getString(R.string.pull_to_refresh_pull_label);
        releaseLabel = context.getString(R.string.pull_to_refresh_release_label);
        refreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
        // Negative header height. Example: a 60px dimension gives -60, so the header is 60px tall
        // and sits fully above the content at topMargin -60.
        refreshOffset = -getResources().getDimensionPixelSize(R.dimen.refresh_offset_header);
        scroller = new Scroller(context);

        headerView = LayoutInflater.from(context).inflate(R.layout.header, null);
        progressView = headerView.findViewById(R.id.progress_view);
        arrowView = headerView.findViewById(R.id.arrow_view);
        statusText = (TextView) headerView.findViewById(R.id.label_view);
        statusText.setText(pullDownLabel);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, -refreshOffset);
        layoutParams.topMargin = refreshOffset;
        // headerOffset keeps the fractional pull position; topMargin is the clamped integer that
        // is drawn.
        headerOffset = layoutParams.topMargin;
        layoutParams.gravity = Gravity.CENTER;

        addView(headerView, layoutParams);

    }

    /**
     * Gets moves after onInterceptTouchEvent claims the gesture or when no child consumes them.
     * Returning true keeps the rest of the gesture coming here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int y = (int) ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = y - lastY;
                // While refreshing, the header moves only between refreshOffset and 0. A downward
                // pull at the top opens it further, and an upward push retracts it. Other moves
                // return false.
                if (refreshing) {
                    LayoutParams layoutParams = (LinearLayout.LayoutParams) headerView.getLayoutParams();
                    lastY = y;
                    if (dy > 0) {
                        if (isAtTop()) {
                            if (layoutParams.topMargin < 0) {
                                moveHeader(dy);
                            }
                            return true;
                        }
                    } else {
                        if (layoutParams.topMargin > refreshOffset) {
                            moveHeader(dy);
                            return true;
                        }
                    }
                    return false;
                }
                // Once dragging, every move goes to moveHeader, including upward ones. moveHeader
                // clears dragging when the header is back at refreshOffset.
                if (dragging) {
                    moveHeader(dy);
                    lastY = y;
                } else {
                    // Example: with a slop of 16, a 20px pull at the top starts the drag and moves
                    // the header 10px.
                    if (dy > touchSlop && isAtTop()) {
                        lastY = y;
                        dragging = true;
                        moveHeader(dy);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // handleRelease runs before resetCover so it can still read the stretched
                    // cover height.
                    handleRelease();
                    dragging = false;
                }
                // Runs on every lift, dragging or not, so a stretched cover snaps back.
                resetCover();
                break;
            default:
                break;
        }
        return true;
    }

    public boolean isDragging() {
        return dragging;
    }

    /**
     * 是否在刷新
     *
     * @return true 正在刷新 false 刷新完成
     */
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A disabled view never intercepts, and an active drag claims every move.
        if (!refreshEnabled) {
            return false;
        }
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_MOVE && dragging) {
            return true;
        }
        int y = (int) ev.getRawY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = y - lastY;
                int slop = touchSlop;
                // While refreshing, moves larger than the slop in either direction may be claimed
                // to shift the header within refreshOffset..0, as in onTouchEvent. Smaller moves
                // fall through to return dragging.
                if (refreshing) {
                    if (Math.abs(dy) > slop) {
                        LayoutParams layoutParams = (LinearLayout.LayoutParams) headerView.getLayoutParams();
                        lastY = y;
                        if (dy > 0) {
                            if (isAtTop()) {
                                if (layoutParams.topMargin < 0) {
                                    moveHeader(dy);
                                }
                                return true;
                            }
                        } else {
                            if (layoutParams.topMargin > refreshOffset) {
                                moveHeader(dy);
                                return true;
                            }
                        }
                        return false;
                    }
                    break;
                }
                // Same start rule as onTouchEvent. Returning true sends the rest of the gesture to
                // onTouchEvent, so the content stops scrolling.
                if (dy > slop && isAtTop()) {
                    lastY = y;
                    dragging = true;
                    moveHeader(dy);
                    return true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    /**
     * 处理释放动作
     */
    private void handleRelease() {
        // Example: with refreshOffset -60, topMargin passes 0 only after more than 120px of finger
        // travel, because moveHeader moves the header at half speed.
        if (headerView != null && headerView.getVisibility() == View.VISIBLE) {
            LayoutParams layoutParams = (LinearLayout.LayoutParams) headerView.getLayoutParams();
            if (layoutParams.topMargin > 0) {
                // 头部完全拉出，开始刷新
                refresh();
            } else {
                // 收起头部
                collapseHeader();
            }
        } else { // 刷新头不可见
            // With the header hidden, stretching the cover more than 100px past coverHeight
            // triggers a refresh, but not while one is running.
            if (coverView != null && ((RelativeLayout.LayoutParams) coverView.getLayoutParams()).height > coverHeight + 100 && !refreshing) {
                // 封面拉伸超过阈值时刷新
                refresh();
            }
        }
    }

    /**
     * 滚动头部位置
     */
    private void collapseHeader() {
        // Resetting state to PULL_STATE lets the next pull past 0 flip the arrow up again, since
        // moveHeader flips it only when the state differs.
        int startY = ((LinearLayout.LayoutParams) headerView.getLayoutParams()).topMargin;
        state = PULL_STATE;
        arrowView.clearAnimation();
        scroller.startScroll(0, startY, 0, refreshOffset - startY);
        invalidate();
    }

    /**
     * 进入刷新状态
     */
    public void refresh() {
        // Shows progress in place of the arrow and animates the header to margin 0, fully open.
        // The listener is called synchronously, and refreshing is set only when a listener exists.
        int startY = ((LinearLayout.LayoutParams) headerView.getLayoutParams()).topMargin;
        progressView.setVisibility(View.VISIBLE);
        arrowView.setVisibility(View.GONE);
        state = REFRESHING_STATE;
        arrowView.clearAnimation();
        statusText.setText(refreshingLabel);
        scroller.startScroll(0, startY, 0, 0 - startY); // 参数依次为起点x、起点y、x方向偏移量、y方向偏移量
        invalidate();
        if (refreshListener != null) {
            refreshListener.onDoRefresh(this);
            refreshing = true;
        }
    }

    @Override
    public void computeScroll() {
        // Called while drawing. Each frame copies the Scroller's Y into topMargin, and
        // postInvalidate keeps frames coming until the scroll ends.
        if (scroller.computeScrollOffset()) { // 滚动尚未结束时返回true
            int curY = scroller.getCurrY(); // 当前y坐标
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerView.getLayoutParams();
            layoutParams.topMargin = Math.max(curY, refreshOffset); // 避免超出原有的刷新位置
            // Keeps headerOffset in step, so a drag that starts mid-animation continues from the
            // drawn position.
            headerOffset = layoutParams.topMargin;
            headerView.setLayoutParams(layoutParams);
            postInvalidate(); // 强制重绘当前View
        }
    }

    /**
     * 移动刷新头部视图
     *
     * @param y 移动距离
     */
    private void moveHeader(int y) {
        // Example: a 30px move down adds 15 to headerOffset, and its integer part becomes
        // topMargin.
        updateCover(y);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerView.getLayoutParams();
        headerOffset += y * 0.5f; // 修改头部顶部偏移量
        int topMargin = (int) headerOffset;
        int lastTopMargin = layoutParams.topMargin;
        // While refreshing, the margin stays within refreshOffset..0. Otherwise only the lower
        // bound applies, so the header can be pulled past 0 without limit.
        if (refreshing) {
            topMargin = Math.min(0, topMargin);
            layoutParams.topMargin = Math.max(refreshOffset, topMargin);
        } else {
            layoutParams.topMargin = Math.max(refreshOffset, topMargin);
        }
        if (lastTopMargin != layoutParams.topMargin) {
            headerView.setLayoutParams(layoutParams);
            // Reaching the hidden position ends the drag and drops any surplus offset, so a new
            // pull starts from refreshOffset.
            if (layoutParams.topMargin == refreshOffset) {
                dragging = false;
                headerOffset = layoutParams.topMargin;
            }
        }
        if (refreshing) {
            statusText.setText(refreshingLabel);
        } else if (layoutParams.topMargin > 0) {
            if (state != RELEASE_TO_PULL_STATE) {
                state = RELEASE_TO_PULL_STATE;
                arrowView.clearAnimation();
                arrowView.startAnimation(flipUpAnimation);
            }
            statusText.setText(releaseLabel);
        } else {
            if (state == RELEASE_TO_PULL_STATE) {
                state = PULL_TO_RELEASE_STATE;
                arrowView.clearAnimation();
                arrowView.startAnimation(flipDownAnimation);
            }
            statusText.setText(pullDownLabel);
        }
    }

    /**
     * 设置是否支持刷新
     *
     * @param enabled 是否刷新
     */
    public void setRefreshEnabled(boolean enabled) {
        // Only onInterceptTouchEvent checks this flag.
        refreshEnabled = enabled;
    }

    /**
     * 设置刷新监听事件
     *
     * @param listener 刷新监听事件
     */
    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * 设置封面
     *
     * @param cover 封面视图
     */
    public void setCoverView(ImageSwitcher cover) {
        // The switcher's params must be RelativeLayout params and its first child an ImageView
        // with FrameLayout params, because updateCover and resetCover cast to those types.
        coverView = cover;
    }

    /**
     * 设置refreshView是否可见
     *
     * @param v 是否可见
     */
    public void setRefreshViewVisible(boolean v) {
        // A hidden header makes handleRelease use the cover-stretch rule instead of the margin
        // rule.
        if (null == headerView) {
            return;
        }
        if (v) {
            headerView.setVisibility(View.VISIBLE);
        } else {
            headerView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置封面宽高
     *
     * @param w 封面宽度
     * @param h 封面高度
     */
    public void setCoverWAndH(int w, int h) {
        // resetCover writes coverHeight back, so with the default 0 the cover would collapse on
        // lift.
        coverHeight = h;
        coverWidth = w;
    }

    public void updateCover(int y) {
        if (coverView == null) {
            return;
        }
        RelativeLayout.LayoutParams coverLp = (RelativeLayout.LayoutParams) coverView.getLayoutParams();
        // The height grows by 0.3 of each step until it reaches coverWidth. The compound
        // assignment truncates to int; for example, height 300 plus a 10px step gives 303.
        if (coverLp.height < coverWidth) {
            coverLp.height += y * 0.3f;
        }
        coverView.setLayoutParams(coverLp);

        FrameLayout.LayoutParams coverFltLp = (FrameLayout.LayoutParams) ((ImageView) coverView.getChildAt(0)).getLayoutParams();
        // The inner image slides down at 0.15 of each step while its top margin is negative, and
        // stops once the margin is no longer negative.
        if (coverFltLp.topMargin < 0) {
            coverFltLp.topMargin += y * 0.15f;
            ((ImageView) coverView.getChildAt(0)).setLayoutParams(coverFltLp);
        }

    }

    public void resetCover() {
        if (coverView == null) {
            return;
        }
        RelativeLayout.LayoutParams coverLp = (RelativeLayout.LayoutParams) coverView.getLayoutParams();
        coverLp.height = coverHeight;
        coverView.setLayoutParams(coverLp);

        FrameLayout.LayoutParams coverFltLp = (FrameLayout.LayoutParams) ((ImageView) coverView.getChildAt(0)).getLayoutParams();
        // Example: a coverWidth of 720 gives -180.
        coverFltLp.topMargin = -coverWidth / 4;
        ((ImageView) coverView.getChildAt(0)).setLayoutParams(coverFltLp);
    }

    /**
     * 开始刷新
     *
     * @param flag true 时回到顶部并展开头部，false 时只切换为刷新状态
     */
    public void startRefresh(boolean flag) {
        // true scrolls the content to its top and opens the header. false switches the labels,
        // progress and flag while the header stays put. Neither path calls the RefreshListener.
        if (flag) {
            startRefresh();
        } else {
            progressView.setVisibility(View.VISIBLE);
            arrowView.setVisibility(View.GONE);
            state = REFRESHING_STATE;
            arrowView.clearAnimation();
            statusText.setText(refreshingLabel);
            refreshing = true;
        }
    }

    /**
     * 开始刷新
     */
    public void startRefresh() {
        // Child 1 is the content below the header. A non-empty ListView jumps to row 0 and a
        // ScrollView to y 0, so the opened header sits above the start.
        if (getChildCount() > 1) {
            View childAt = getChildAt(1);
            if (childAt instanceof ListView) {
                if (((ListView) childAt).getChildCount() > 0) {
                    ((ListView) childAt).setSelection(0);
                }
            } else if (childAt instanceof ScrollView) {
                ((ScrollView) childAt).scrollTo(0, 0);
            }
        }

        int startY = ((LinearLayout.LayoutParams) headerView.getLayoutParams()).topMargin;
        progressView.setVisibility(View.VISIBLE);
        arrowView.setVisibility(View.GONE);
        state = REFRESHING_STATE;
        arrowView.clearAnimation();
        statusText.setText(refreshingLabel);
        scroller.startScroll(0, startY, 0, 0 - startY); // 参数依次为起点x、起点y、x方向偏移量、y方向偏移量
        invalidate();
        // Set without checking for a listener, so the caller must end it with finishRefresh.
        refreshing = true;
    }

    /**
     * 刷新结束
     */
    public void finishRefresh() {

        // Restores the arrow and state and animates the header back to refreshOffset. The status
        // text stays at the refreshing label until moveHeader rewrites it on the next drag.
        int startY = ((LinearLayout.LayoutParams) headerView.getLayoutParams()).topMargin;
        progressView.setVisibility(View.GONE);
        arrowView.setVisibility(View.VISIBLE);
        state = PULL_STATE;
        arrowView.clearAnimation();

        scroller.startScroll(0, startY, 0, refreshOffset - startY);
        invalidate();
        refreshing = false;
    }

    /**
     * 是否在顶部
     *
     * @return true 至顶部 false 不在顶部
     */
    private boolean isAtTop() {
        // Only child 1 is checked. Any content other than a ListView or ScrollView counts as not
        // at top, which blocks pulls.
        if (getChildCount() > 1) {
            View childAt = getChildAt(1); // 获取当前子View
            if (childAt instanceof ListView) {
                {
                    if (((ListView) childAt).getChildCount() > 0) {
                        // At top means row 0 is visible and its top is within 3px of the list's
                        // top padding. An empty list counts as at top.
                        return Math.abs(((ListView) childAt).getChildAt(0).getTop() - ((ListView) childAt).getListPaddingTop()) < 3 && ((ListView) childAt).getFirstVisiblePosition() == 0;
                    }
                    return true;
                }
            } else if (childAt instanceof ScrollView) {
                return ((ScrollView) childAt).getScrollY() == 0;
            }
        }
        return false; // 不在顶部
    }

    /**
     * refreshing is cleared only by finishRefresh, so the work started here must end with a call
     * to it.
     */
    public interface RefreshListener {
        public void onDoRefresh(PullToRefreshView refreshView);
    }
}
