package com.obsalor.youqu.view;

import android.content.DialogInterface;

/**
 * List item handler; it clears the flag, dismisses, then reports the index.
 */
public class YQDialogListItemSecondClickListener implements DialogInterface.OnClickListener {
    private final YQDialog.OnDlgListItemClickListener listener;

    public YQDialogListItemSecondClickListener(YQDialog.OnDlgListItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        YQDialog.setShowing(false);
        dialog.dismiss();
        // The dialog closes even when no item listener is given.
        if(this.listener != null) {
            this.listener.onListItemClick(which);
        }

    }
}
