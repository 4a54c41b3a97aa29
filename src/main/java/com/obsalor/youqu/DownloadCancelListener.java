/*
 * Cancel listener for the download dialog. It clears the activity's dialog reference and asks the
 * running DownloadFileThread to stop.
 */
package com.obsalor.youqu;

import android.content.DialogInterface;

import com.obsalor.youqu.engine.DownloadFileThread;

public class DownloadCancelListener implements DialogInterface.OnCancelListener {

    final BaseActivity activity;

    public DownloadCancelListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The dialog is gone; the thread stops at its next check and still reports its result.
        BaseActivity.setDialog(activity, null);
        DownloadFileThread thread = BaseActivity.getDownloadThread(activity);
        // There may be no download thread, and the check skips cancel in that case.
        if (thread != null) {
            thread.cancel();
        }
    }
}
