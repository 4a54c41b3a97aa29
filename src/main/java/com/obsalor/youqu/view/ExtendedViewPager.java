/*
 * A ViewPager that can be locked against swiping and can take its height from its first child.
 * When scrollable is false both touch hooks return false, so swipes never page. With
 * needWrapContent set, onMeasure runs the normal pass, re-measures child 0 and replaces the height
 * through resolveHeight.
 */
package com.obsalor.youqu.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ExtendedViewPager extends ViewPager {

    private boolean scrollable = true;
    //是否需要通过wrap的方式确定viewpager的高度
    private boolean needWrapContent = false;

    public ExtendedViewPager(Context context) {
        super(context);
    }

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean s) {
        this.scrollable = s;
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Uses the platform's -dx sign rule, so while a zoomed image can still pan in the drag
        // direction, the pager leaves the drag to the image.
        return v instanceof ZoomImageView ? ((ZoomImageView) v).canScrollHorizontallyFroyo(-dx) : super.canScroll(v, checkV, dx, x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return scrollable ? super.onInterceptTouchEvent(event) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scrollable ? super.onTouchEvent(event) : false;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (needWrapContent) {
            View child = getChildAt(0);
            if (child != null) {
                child.measure(widthMeasureSpec, heightMeasureSpec);
            }
            int height = resolveHeight(heightMeasureSpec, child);
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    private int resolveHeight(int heightMeasureSpec, View child) {
        // EXACTLY uses the spec size; otherwise the child's height is used, capped under AT_MOST.
        // Example: AT_MOST 500 with a 620px child gives 500, UNSPECIFIED gives 620, and no child
        // gives 0.
        int result = 0;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (heightMode == MeasureSpec.EXACTLY) {
            //父容器指定了确切高度
            result = heightSize;
        } else {
            if (child != null) {
                result = child.getMeasuredHeight();
            }
            if (heightMode == MeasureSpec.AT_MOST) {
                //使用自己的高度，但是不能大于父容器提供的高度
                result = Math.min(result, heightSize);
            }
        }
        return result;
    }

    public void setNeedWrapContent(boolean need) {
        needWrapContent = need;
    }
}
