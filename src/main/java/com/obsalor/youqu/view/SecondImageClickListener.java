package com.obsalor.youqu.view;

/**
 * Click on the second image of a two-image row.
 */
public class SecondImageClickListener extends FirstImageClickListener {

    public SecondImageClickListener(BlogListItem2ImageView view) {
        super(view, 1);
    }
}
