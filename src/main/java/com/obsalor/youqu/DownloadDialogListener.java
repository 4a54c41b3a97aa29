/*
 * Confirm handler of the update dialog that queues a download of the given url with the system
 * DownloadManager.
 */
package com.obsalor.youqu;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.obsalor.youqu.view.YQDialog.OnDlgClickListener;

/**
 * Update dialog: confirming downloads the apk with the system DownloadManager into the public
 * Downloads folder, where YQApplication.DownloadReceiver picks it up and installs it.
 */
public class DownloadDialogListener implements OnDlgClickListener {

    private final String url;
    private final Context context;

    public DownloadDialogListener(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public void onPositiveClick() {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // The apk MIME type is set so the finished file is recognised as an installable package.
        request.setMimeType("application/vnd.android.package-archive");
        // The file is named after the url's last path segment, so a url ending in app.apk is saved
        // as Downloads/app.apk.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    /**
     * Declining the dialog starts no download.
     */
    @Override
    public void onNegativeClick() {
    }
}
