/*
 * A long press on a gallery photo opens the activity's options dialog.
 */
package com.obsalor.youqu;

import android.view.View;

class PhotoViewLongClickListener implements View.OnLongClickListener {
    final PhotoItemView owner;
    
    PhotoViewLongClickListener(PhotoItemView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
    	PhotoGalleryViewActivity.showOptionsDialog(owner.activity);
        // Returning false leaves the long press unconsumed.
        return false;
    }

}
