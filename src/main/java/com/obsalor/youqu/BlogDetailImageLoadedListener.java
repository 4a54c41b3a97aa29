/*
 * Forwards a finished image load to the activity's handler as a BlogDetailImageTask, together with
 * the blog id and item position captured at construction.
 */
package com.obsalor.youqu;

import android.graphics.Bitmap;

import com.obsalor.youqu.engine.ImageLoader.OnLoadedListener;

public class BlogDetailImageLoadedListener implements OnLoadedListener {
    final BlogDetailActivity activity;
    private final long blogId;
    private final int position;

    public BlogDetailImageLoadedListener(BlogDetailActivity activity, long bId, int pos) {
        this.activity = activity;
        blogId = bId;
        position = pos;
    }

    @Override
    public void onProgress(String url, int total, int loaded) {
    }

    @Override
    public void onLoad(Object tag, String url, int status, Bitmap bmp) {
        // When the activity has no handler, the loaded bitmap is dropped; otherwise the task runs
        // on that handler's thread.
        if (BlogDetailActivity.getHandler(activity) != null)
            BlogDetailActivity.getHandler(activity).post(new BlogDetailImageTask(this, blogId, position, status, bmp));
    }
}
