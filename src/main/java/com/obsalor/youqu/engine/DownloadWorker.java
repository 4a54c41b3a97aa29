/*
 * Background loop that moves tasks from DownloadMgr's pending queue into running
 * DownloadFileThreads, with at most two active at a time. All of its work happens while holding
 * DownloadMgr's lock. When nothing can start, it waits on that lock and is woken by notifyAll,
 * which DownloadWorkerCallback issues after each finished download. The loop exits once the
 * manager reports it stopped.
 */
package com.obsalor.youqu.engine;

import android.os.Process;

import java.io.File;

public class DownloadWorker implements Runnable {
    final DownloadMgr mgr;

    private DownloadWorker(DownloadMgr downloadmgr) {
        mgr = downloadmgr;
    }

    public DownloadWorker(DownloadMgr downloadmgr, DownloadWorker ignored) {
        this(downloadmgr);
    }

    @Override
    public void run() {
        // Background priority keeps this polling thread from competing with the UI thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        while (true) {
            synchronized (DownloadMgr.getLock(mgr)) {
                // The stop flag is checked on every pass, including after each wake-up, so a stop
                // request takes effect the next time the lock is free.
                if (DownloadMgr.isStopped(mgr)) {
                    return;
                }

                // at most two downloads run at the same time
                if (DownloadMgr.getPendingTasks(mgr).isEmpty()
                        || DownloadMgr.getActiveTasks(mgr).size() >= 2) {
                    try {
                        DownloadMgr.getLock(mgr).wait();
                    } catch (InterruptedException e) {
                    }
                    // After a wait, the loop starts over and rechecks everything. An interrupt is
                    // treated like an ordinary wake-up.
                    continue;
                }

                DownloadTask task = DownloadMgr.getPendingTasks(mgr).poll();
                if (task == null) {
                    continue;
                }

                File file = new File(task.path);
                // An existing target file is reported as success with no bitmap, and the task
                // never enters the active set.
                if (file.exists()) {
                    task.listener.onDownload(0, null);
                    continue;
                }

                // Missing parent directories are created before the thread writes the file. A path
                // with no parent skips this step.
                String dir = file.getParent();
                if (dir != null) {
                    File dirFile = new File(dir);
                    if (!dirFile.exists()) {
                        dirFile.mkdirs();
                    }
                }

                DownloadFileThread.OnDownloadListener listener = new DownloadWorkerCallback(this);
                DownloadFileThread tempDownloadImage = new DownloadFileThread(
                        task.url,
                        task.path, task.forceDownload, listener);
                tempDownloadImage.start();
                // Adding the task to the active set counts it toward the two-download limit. The
                // callback later finds it again by URL and path.
                DownloadMgr.getActiveTasks(mgr).add(task);
            }
        }
    }
}
