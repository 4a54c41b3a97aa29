package com.obsalor.youqu;

import android.graphics.Bitmap;

import com.obsalor.youqu.engine.ImageLoader;

/********************************
 * Image loaded listener.
 *
 */
public class BlogListImageListener implements ImageLoader.OnLoadedListener {

    /** Owner activity. */
    final BlogListActivity activity;
    /** Blog id. */
    private final long blogId;
    /** Photo index in the blog. */
    private final int index;

    /**
     * Constructor
     * @param act   the owning activity.
     * @param bid   the blog id.
     * @param index the photo index in the blog.
     */
    public BlogListImageListener(BlogListActivity act, long bid, int index) {
        this.activity = act;
        this.blogId = bid;
        this.index = index;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onLoad(Object tag, String url, int status, Bitmap bitmap) {
        // The photo index and blog id fixed at construction travel with the loader's status.
        // runOnUiThread applies the result on the UI thread.
        activity.runOnUiThread(new BlogListImageUpdater(this, blogId, index, status, bitmap));
    }

    /** Ignores progress. */
    @Override
    public void onProgress(String url, int position, int count) {
    }
}
