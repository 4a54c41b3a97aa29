/*
 * Page indicator that fills a child ViewGroup with one ImageView per page and swaps drawables to
 * mark the current page. onFinishInflate must find the container before setPageCount adds the
 * dots, and setCurrentPage walks the same first pageCount children. Callers pass the drawable ids
 * on each call; they are not stored.
 */
package com.obsalor.youqu.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obsalor.youqu.R;
import com.obsalor.youqu.util.YQLog;

public class Indicator extends LinearLayout {

    private ViewGroup container;
    private int pageCount = 0;
    public Indicator(Context context) {
        super(context);

    }

    public Indicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds dots without removing existing ones. The first dot gets a copy of the params made
     * before any margin is set, so it has no left gap, and every later dot gets leftMargin.
     */
    public void setPageCount(int s, int selected, int unSelected, int leftMargin) {
        pageCount = s;
        LinearLayout.LayoutParams childLl = new LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        for (int i = 0; i < pageCount; i++) {
            ImageView tab = new ImageView(this.getContext());
            tab.setScaleType(ImageView.ScaleType.FIT_XY);
            if(i == 0){
                tab.setImageResource(selected);
                container.addView(tab, new LayoutParams(childLl));

            }else{
                tab.setImageResource(unSelected);
                childLl.leftMargin = leftMargin;
                container.addView(tab, childLl);
            }

        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        try {

            container = (ViewGroup) findViewById(R.id.content_container_indicator);

        } catch (Resources.NotFoundException e) {
            YQLog.e("youqu", "Can't find necessary layout elements for Indicator");
        }
    }


    public void setCurrentPage(int page, int resId, int unResId) {

        // Assumes the container's first pageCount children are the dots; a page outside
        // 0..pageCount-1 leaves every dot unselected.
        for (int i = 0; i < pageCount; i++) {
            ImageView img = (ImageView) container.getChildAt(i);
            if (i == page) {
                img.setImageResource(resId);
            } else {
                img.setImageResource(unResId);
            }
        }
    }
}
