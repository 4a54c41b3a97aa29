/*
 * Download listener that passes each finished download's status and file path to
 * BaseActivity.handleDownloadResult on the UI thread. The bitmap and url are not passed on.
 */
package com.obsalor.youqu;

import android.graphics.Bitmap;

import com.obsalor.youqu.engine.DownloadFileThread;

public class DownloadCompleteListener implements DownloadFileThread.OnDownloadListener {

    final BaseActivity activity;

    public DownloadCompleteListener(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public void onProgress(String url, String filePath, int downloaded, int total) {
    }

    @Override
    public void onDownload(final int status, Bitmap bitmap, String url, final String filePath) {
        // Called on the download thread; the result (dialog, copy, tip) is handled on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This listener always passes false as the last argument.
                BaseActivity.handleDownloadResult(activity, status, filePath, false);
            }
        });
    }
}
