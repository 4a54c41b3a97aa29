package com.obsalor.youqu.view;

import android.content.DialogInterface;

/**
 * Multi choice handler that passes each toggle on and leaves the dialog open.
 */
public class YQDialogMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    private final YQDialog.OnDlgMultiChoiceClickListener listener;

    public YQDialogMultiChoiceListener(YQDialog.OnDlgMultiChoiceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // The showing flag is not touched here; it is cleared only when the dialog closes.
        if(this.listener != null) {
            this.listener.onClick(which, isChecked);
        }

    }
}
