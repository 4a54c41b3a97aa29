/*
 * Callback for a blog photo tap: cover id, row position, tag flag.
 */
package com.obsalor.youqu.view;

public interface OnBlogPhotoClickListener {
    public void onPhotoClick(long blogCoverId, int itemPosition,boolean isImageTag);
}
