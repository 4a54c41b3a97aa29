package com.obsalor.youqu.view;

import android.content.DialogInterface;

/**
 * List item handler that closes the dialog and then reports the chosen index.
 */
public class YQDialogListItemClickListener implements DialogInterface.OnClickListener {
    private final YQDialog.OnDlgListItemClickListener listener;

    public YQDialogListItemClickListener(YQDialog.OnDlgListItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The flag is cleared and the dialog dismissed before the callback, so the callback sees
        // no dialog showing.
        YQDialog.setShowing(false);
        dialog.dismiss();
        if(this.listener != null) {
            // The index is the one the list reports, passed on unchanged.
            this.listener.onListItemClick(which);
        }

    }
}
