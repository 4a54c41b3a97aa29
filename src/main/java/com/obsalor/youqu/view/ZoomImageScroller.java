/*
 * Wraps a fling scroller for ZoomImageView so callers use one set of fling, stop and position
 * methods. It picks Scroller below API 9 and OverScroller otherwise. The choice is made once in
 * the constructor and stored in useCompatScroller. Only the matching scroller field is created, so
 * every method branches on that flag.
 */
package com.obsalor.youqu.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

@TargetApi(9)
public class ZoomImageScroller {
    final ZoomImageView zoomImageView;
    boolean useCompatScroller;
    Scroller scroller;
    OverScroller overScroller;

    public ZoomImageScroller(ZoomImageView zoomImageView,Context context) {
        this.zoomImageView = zoomImageView;
        if(Build.VERSION.SDK_INT < 9) {
            this.useCompatScroller = true;
            this.scroller = new Scroller(context);
        } else {
            this.useCompatScroller = false;
            this.overScroller = new OverScroller(context);
        }

    }

    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        if(this.useCompatScroller) {
            this.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        } else {
            this.overScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        }

    }

    /**
     * Passing true stops a running fling at its current position.
     */
    public void forceFinish(boolean finished) {
        if(this.useCompatScroller) {
            this.scroller.forceFinished(finished);
        } else {
            this.overScroller.forceFinished(finished);
        }

    }

    public boolean isFinished() {
        return this.useCompatScroller?this.scroller.isFinished():this.overScroller.isFinished();
    }

    /**
     * Advances the active scroller to the current time and returns true while a fling is still
     * moving. Callers then read getCurrentX and getCurrentY for the new position.
     */
    public boolean computeScroll() {
        boolean result;
        if(this.useCompatScroller) {
            result = this.scroller.computeScrollOffset();
        } else {
            this.overScroller.computeScrollOffset();
            result = this.overScroller.computeScrollOffset();
        }

        return result;
    }

    public int getCurrentX() {
        return this.useCompatScroller?this.scroller.getCurrX():this.overScroller.getCurrX();
    }

    public int getCurrentY() {
        return this.useCompatScroller?this.scroller.getCurrY():this.overScroller.getCurrY();
    }
}
