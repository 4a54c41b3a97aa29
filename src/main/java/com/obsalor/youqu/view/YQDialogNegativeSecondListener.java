package com.obsalor.youqu.view;

import android.content.DialogInterface;

/**
 * Negative button handler; the flag is cleared and the dialog dismissed first.
 */
public class YQDialogNegativeSecondListener implements DialogInterface.OnClickListener {
    private final YQDialog.OnDlgClickListener listener;

    public YQDialogNegativeSecondListener(YQDialog.OnDlgClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        YQDialog.setShowing(false);
        dialog.dismiss();
        // The callback runs after the dialog is gone.
        if(this.listener != null) {
            this.listener.onNegativeClick();
        }

    }
}
