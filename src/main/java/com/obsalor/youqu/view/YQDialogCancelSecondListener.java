package com.obsalor.youqu.view;

import android.content.DialogInterface;

/**
 * Resets the showing flag on cancel; button handlers do not run on cancel.
 */
public class YQDialogCancelSecondListener implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
        YQDialog.setShowing(false);
    }
}
