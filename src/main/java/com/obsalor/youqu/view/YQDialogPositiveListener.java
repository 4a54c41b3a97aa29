package com.obsalor.youqu.view;

import android.content.DialogInterface;

/**
 * Positive button handler; the dialog closes before the positive callback runs.
 */
public class YQDialogPositiveListener implements DialogInterface.OnClickListener {
    private final YQDialog.OnDlgClickListener listener;

    public YQDialogPositiveListener(YQDialog.OnDlgClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        YQDialog.setShowing(false);
        dialog.dismiss();
        // A null listener still closes the dialog.
        if(this.listener != null) {
            this.listener.onPositiveClick();
        }

    }
}
