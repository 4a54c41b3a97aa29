package com.obsalor.youqu.view;

import android.content.DialogInterface;

/**
 * List item handler; the dialog is closed before the index is reported.
 */
public class YQDialogListItemThirdClickListener implements DialogInterface.OnClickListener {
    private final YQDialog.OnDlgListItemClickListener listener;

    public YQDialogListItemThirdClickListener(YQDialog.OnDlgListItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        YQDialog.setShowing(false);
        dialog.dismiss();
        // The dialog still closes when the listener is null; only the report is skipped.
        if(this.listener != null) {
            this.listener.onListItemClick(which);
        }

    }
}
