package com.obsalor.youqu.view;

import android.content.DialogInterface;

/**
 * Clears the shared showing flag when the dialog is cancelled by back or an outside tap, since no
 * button listener runs then.
 */
public class YQDialogCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
        YQDialog.setShowing(false);
    }
}
