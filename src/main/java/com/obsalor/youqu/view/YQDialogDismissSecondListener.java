package com.obsalor.youqu.view;

import android.content.DialogInterface;

/**
 * Closes the dialog and clears the flag; it reports nothing.
 */
public class YQDialogDismissSecondListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        YQDialog.setShowing(false);
        dialog.dismiss();
    }
}
