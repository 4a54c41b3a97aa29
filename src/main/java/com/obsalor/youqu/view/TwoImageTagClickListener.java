package com.obsalor.youqu.view;

/**
 * Tag click of a two-image row.
 */
public class TwoImageTagClickListener extends TextItemTagClickListener {

    public TwoImageTagClickListener(BlogListItem2ImageView view) {
        super(view);
    }
}
