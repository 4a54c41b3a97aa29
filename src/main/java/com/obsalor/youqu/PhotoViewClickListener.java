/*
 * A single tap on a gallery photo closes the gallery through the owning item view's activity.
 */
package com.obsalor.youqu;

import android.view.View;

class PhotoViewClickListener implements View.OnClickListener {
    final PhotoItemView owner;
    
    PhotoViewClickListener(PhotoItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        PhotoGalleryViewActivity.exit(owner.activity);
    }

}
