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
    /** The image index in blog. */
    private final int index;
    /** The load status. */
    private final int status;
    /** The image bitmap. */
    private final Bitmap bitmap;

    /**
     * Constructor.
     * @param owner     the owner listener.
     * @param blogId    the blog id.
     * @param index     the image index in blog.
     * @param status    the load status.
     * @param bitmap    the loaded image.
     */
    BlogListImageUpdater(BlogListImageListener owner, long blogId, int index,
            int status, Bitmap bitmap) {
        // index is the image fixed when the load started, and status is what the loader
        // reports.
        this.owner = owner;
        this.blogId = blogId;
        this.index = index;
        this.status = status;
        this.bitmap = bitmap;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void run() {
        // This runs through runOnUiThread, so the activity may touch views directly.
        BlogListActivity.dispatchPhotoLoaded(owner.activity, blogId, index, status, bitmap);
    }
}
