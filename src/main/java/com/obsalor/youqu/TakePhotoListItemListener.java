/*
 * Routes a choice from the photo source dialog to taking the photo with the camera or picking it
 * from the gallery.
 */
package com.obsalor.youqu;

import com.obsalor.youqu.view.YQDialog.OnDlgListItemClickListener;

public class TakePhotoListItemListener implements OnDlgListItemClickListener {
    
    final TakePhotoBaseActivity activity;
    
    public TakePhotoListItemListener(TakePhotoBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListItemClick(int position) {
        // The choice is made by comparing the chosen item's label with the string resources, not
        // by its index, so it works whatever order the items have. The length check guards the
        // array index, and a position with no matching label does nothing.
        if (position < TakePhotoBaseActivity.getDialogItems(activity).length && activity.getResources().getString(R.string.str_take_from_camera).
                equals(TakePhotoBaseActivity.getDialogItems(activity)[position])) {
            activity.takeAvatarFromCamera();
        } else if (position < TakePhotoBaseActivity.getDialogItems(activity).length && activity.getResources().getString(R.string.str_choose_from_local).
                equals(TakePhotoBaseActivity.getDialogItems(activity)[position])) {
            activity.takeAvatarFromGallery();
        }
    }

}
