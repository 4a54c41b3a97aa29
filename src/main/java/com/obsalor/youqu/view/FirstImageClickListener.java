package com.obsalor.youqu.view;

import android.view.View;

/**
 * Click on the first image of a two-image row; the other photo listeners of the rows extend it
 * with their photo index. Ignored until a photo listener is set.
 */
public class FirstImageClickListener implements View.OnClickListener {
    final BlogListItemBaseView view;
    private final int index;

    public FirstImageClickListener(BlogListItem2ImageView view) {
        this(view, 0);
    }

    FirstImageClickListener(BlogListItemBaseView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (this.view.mBlogPhotoClickListener != null) {
            this.view.mBlogPhotoClickListener.onPhotoClick(this.view.mBid, index, false);
        }
    }
}
