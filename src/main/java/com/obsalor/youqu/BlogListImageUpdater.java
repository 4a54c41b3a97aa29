package com.obsalor.youqu;

import android.graphics.Bitmap;

/**
 * Update blog image on UI thread.
 */
class BlogListImageUpdater implements Runnable {

    /** Owner listener. */
    final BlogListImageListener owner;
    /** The blog id. */
    private final long blogId;
    /** Item position in list. */
    private final int position;
    /** The image index in blog. */
    private final int index;
    /** The image bitmap. */
    private final Bitmap bitmap;

    /**
     * Constructor.
     * @param owner     the owner listener.
     * @param blogId    the blog id.
     * @param position  item position in list.
     * @param index     the image index in blog.
     * @param bitmap    the loaded image.
     */
    BlogListImageUpdater(BlogListImageListener owner, long blogId, int position,
            int index, Bitmap bitmap) {
        // position is the row fixed when the load started, and index is the image number the
        // loader reports. Several images of one blog therefore share one position.
        this.owner = owner;
        this.blogId = blogId;
        this.position = position;
        this.index = index;
        this.bitmap = bitmap;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void run() {
        // This runs through runOnUiThread, so the activity may touch views directly.
        BlogListActivity.dispatchPhotoLoaded(owner.activity, blogId, position, index, bitmap);
    }
}
