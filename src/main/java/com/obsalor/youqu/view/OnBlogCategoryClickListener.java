/*
 * Callback for a blog category tap, given tag id and title.
 */
package com.obsalor.youqu.view;

public interface OnBlogCategoryClickListener {

    public void onTagClick(long blogTagId, String blogTagTitle);
}
