package com.obsalor.youqu.view;

/**
 * Tag click of a one-image row.
 */
public class OneImageTagClickListener extends TextItemTagClickListener {

    public OneImageTagClickListener(BlogListItem1ImageView view) {
        super(view);
    }
}
