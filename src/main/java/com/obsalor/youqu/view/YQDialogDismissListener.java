package com.obsalor.youqu.view;

import android.content.DialogInterface;

/**
 * Closes the dialog and clears the flag; it has no callback of its own.
 */
public class YQDialogDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        YQDialog.setShowing(false);
        dialog.dismiss();
    }
}
