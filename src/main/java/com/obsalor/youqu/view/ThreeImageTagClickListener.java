package com.obsalor.youqu.view;

/**
 * Tag click of a three-image row.
 */
public class ThreeImageTagClickListener extends TextItemTagClickListener {

    public ThreeImageTagClickListener(BlogListItem3ImageView view) {
        super(view);
    }
}
