package com.obsalor.youqu.view;

import android.content.DialogInterface;

/**
 * Positive button handler; the flag is cleared and the dialog dismissed first.
 */
public class YQDialogPositiveSecondListener implements DialogInterface.OnClickListener  {
    private final YQDialog.OnDlgClickListener listener;

    public YQDialogPositiveSecondListener(YQDialog.OnDlgClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        YQDialog.setShowing(false);
        dialog.dismiss();
        // The callback runs after the dialog is gone.
        if(this.listener != null) {
            this.listener.onPositiveClick();
        }

    }
}
