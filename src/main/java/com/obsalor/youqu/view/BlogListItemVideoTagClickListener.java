package com.obsalor.youqu.view;

/**
 * Tag click of a video row.
 */
public class BlogListItemVideoTagClickListener extends TextItemTagClickListener {

    public BlogListItemVideoTagClickListener(BlogListItemVideoView view) {
        super(view);
    }
}
