package com.obsalor.youqu.view;

import android.content.DialogInterface;

/**
 * Negative button handler; the dialog closes before the negative callback runs.
 */
public class YQDialogNegativeListener implements DialogInterface.OnClickListener {
    private final YQDialog.OnDlgClickListener listener;

    public YQDialogNegativeListener(YQDialog.OnDlgClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        YQDialog.setShowing(false);
        dialog.dismiss();
        // A null listener still closes the dialog.
        if(this.listener != null) {
            this.listener.onNegativeClick();
        }

    }
}
