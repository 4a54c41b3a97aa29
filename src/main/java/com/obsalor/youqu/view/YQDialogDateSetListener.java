package com.obsalor.youqu.view;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Adapts DatePickerDialog's date-set callback to YQDialog.OnDlgDatePickerListener, passing the
 * picker, year, month and day through unchanged, so month stays zero-based as DatePicker gives it.
 * A null listener turns the callback into a no-op.
 */
public class YQDialogDateSetListener implements DatePickerDialog.OnDateSetListener {
    private final YQDialog.OnDlgDatePickerListener listener;

    public YQDialogDateSetListener(YQDialog.OnDlgDatePickerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        if(this.listener != null) {
            this.listener.onDateSeted(view, year, month, day);
        }

    }
}
