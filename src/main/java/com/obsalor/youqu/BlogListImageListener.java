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
    /** Item position in view. */
    private final int position;

    /**
     * Constructor
     * @param act   the owning activity.
     * @param bid   the blog id.
     * @param pos   the associated row.
     */
    public BlogListImageListener(BlogListActivity act, long bid, int pos) {
        this.activity = act;
        this.blogId = bid;
        this.position = pos;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onLoad(Object tag, String url, int index, Bitmap bitmap) {
        // The list row and blog id fixed at construction travel with the loader's image index.
        // runOnUiThread applies the result on the UI thread.
        activity.runOnUiThread(new BlogListImageUpdater(this, blogId, position, index, bitmap));
    }

    /** Ignores progress. */
    @Override
    public void onProgress(String url, int position, int count) {
    }
}
