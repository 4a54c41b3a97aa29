/*
 * Callbacks for tapping a text tag or image tag in a row.
 */
package com.obsalor.youqu.view;

public interface OnBlogTagClickListener {
    public void onTagClick(long blogTagId, int itemPosition);

    public void onImgTagClick(long blogTagId, int itemPosition);

}
