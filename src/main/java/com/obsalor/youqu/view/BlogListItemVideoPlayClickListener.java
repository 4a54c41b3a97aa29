package com.obsalor.youqu.view;

/**
 * Click on the play icon of a video row; treated like a thumbnail click.
 */
public class BlogListItemVideoPlayClickListener extends FirstImageClickListener {

    public BlogListItemVideoPlayClickListener(BlogListItemVideoView view) {
        super(view, 0);
    }
}
