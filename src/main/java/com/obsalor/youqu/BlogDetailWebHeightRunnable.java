/*
 * Resizes the blog web view to the full screen width and to a height given in density-independent
 * units.
 */
package com.obsalor.youqu;

import android.widget.FrameLayout;

public class BlogDetailWebHeightRunnable implements Runnable {
    final BlogDetailActivity activity;
    private final float heightRatio;

    public BlogDetailWebHeightRunnable(BlogDetailActivity activity, float h) {
        this.activity = activity;
        heightRatio = h;
    }

    @Override
    public void run() {
        // heightRatio is scaled by the display density and truncated, so 300 at density 2.0 gives
        // 600 pixels. Nothing happens when there is no web view.
        if (BlogDetailActivity.getWebView(activity) != null)
            BlogDetailActivity.getWebView(activity).setLayoutParams(
                    new FrameLayout.LayoutParams(
                            activity.getResources().getDisplayMetrics().widthPixels,
                            (int) (heightRatio * activity.getResources()
                                    .getDisplayMetrics().density)));
    }
}
