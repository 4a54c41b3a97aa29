package com.obsalor.youqu.view;

/**
 * Click on the thumbnail of a video row: its photo 0.
 */
public class BlogListItemVideoThumbClickListener extends FirstImageClickListener {

    public BlogListItemVideoThumbClickListener(BlogListItemVideoView view) {
        super(view, 0);
    }
}
