package com.obsalor.youqu.view;

import android.content.DialogInterface;

/**
 * Multi choice handler; each toggle is reported with its index and new checked state.
 */
public class YQDialogMultiChoiceSecondListener implements DialogInterface.OnMultiChoiceClickListener {
    private final YQDialog.OnDlgMultiChoiceClickListener listener;

    public YQDialogMultiChoiceSecondListener(YQDialog.OnDlgMultiChoiceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // The dialog stays open, so the flag stays set.
        if(this.listener != null) {
            this.listener.onClick(which, isChecked);
        }

    }
}
