/*
 * Routes a DownloadFileThread's reports back to the task that started it, finding that task in
 * DownloadMgr's active set by URL and path.
 */
package com.obsalor.youqu.engine;

import android.graphics.Bitmap;

class DownloadWorkerCallback implements
        DownloadFileThread.OnDownloadListener {
    final DownloadWorker owner;

    DownloadWorkerCallback(DownloadWorker downloadworker) {
        owner = downloadworker;
    }

    @Override
    public void onDownload(int resultCode, Bitmap bitmap,
            String url, String path) {
        // Completion fetches the task with takeActiveTask, while progress only uses
        // peekActiveTask. Reports for an unknown URL and path pair are dropped.
        DownloadTask task = DownloadMgr.takeActiveTask(owner.mgr, url, path);
        if (task == null) {
            return;
        }
        task.listener.onDownload(resultCode, bitmap);

        // Wakes the worker waiting on the manager's lock so it rechecks the pending queue and the
        // active count.
        synchronized (DownloadMgr.getLock(owner.mgr)) {
            DownloadMgr.getLock(owner.mgr).notifyAll();
        }
    }

    @Override
    public void onProgress(String url, String path, int currentSize,
            int totalSize) {
        DownloadTask task = DownloadMgr.peekActiveTask(owner.mgr, url, path);
        if (task == null) {
            return;
        }
        task.listener.onProgress(path, currentSize, totalSize);
    }
}
