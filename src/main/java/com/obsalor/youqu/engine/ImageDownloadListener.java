/*
 * Download callback made for one url on DownloadMgr. When the download ends, it takes the
 * ImageLoader's pending requests for that url and settles each one. Success with a bitmap delivers
 * it to every request. Status 0 without a bitmap puts all the requests back in the queue. Other
 * failures retry each request once before reporting, and status -1 reports at once. The task queue
 * is shared with the loader's workers, so every change to it happens while holding the queue's
 * lock and is followed by notifyAll.
 */
package com.obsalor.youqu.engine;

import android.graphics.Bitmap;

import com.obsalor.youqu.engine.DownloadMgr.OnDownloadListener;

import java.util.ArrayList;

/**
 * Download callback for one url: when the download ends, every load request waiting on that url
 * receives the result.
 */
public class ImageDownloadListener implements OnDownloadListener {

    /**
     * Owner whose pending lists and task queue are reached through ImageLoader's static accessors.
     */
    final ImageLoader loader;
    
    /**
     * The url this listener was made for. onDownload uses it to find the waiting requests.
     */
    private final String url;
    
    public ImageDownloadListener(ImageLoader imageLoader, String url) {
        super();
        this.loader = imageLoader;
        this.url = url;
    }

    @Override
    public void onDownload(int status, Bitmap bitmap) {
        // A null list means no request waits on this url, so the result is dropped.
        ArrayList pendingTasks = ImageLoader.takePendingTasks(this.loader, this.url);
        if(pendingTasks != null) {
            // 0 is the success status. Any other value goes on to the failure handling below.
            if(status == 0) {
                // On success each waiting request receives the same bitmap instance.
                if(bitmap != null) {
                    for(int index = 0; index < pendingTasks.size(); ++index) {
                        LoadRequest item = (LoadRequest) pendingTasks.get(index);
                        // Listeners are called directly on the thread running onDownload, so a
                        // listener that touches views has to post the work, as the activity
                        // listeners do.
                        item.listener.onLoad(item.tag, item.url, status, bitmap);
                    }

                    return;
                }

                // downloaded without a bitmap: put the requests back at the front of the queue
                synchronized(ImageLoader.getTaskQueue(this.loader)) {
                    for(int index = 0; index < pendingTasks.size(); ++index) {
                        LoadRequest item = (LoadRequest) pendingTasks.get(index);
                        // Workers take from the end of the queue, so index 0 is taken last.
                        ImageLoader.getTaskQueue(this.loader).add(0, item);
                    }

                    // Wakes the workers blocked in wait() on the queue; this must run while
                    // holding the queue's lock.
                    ImageLoader.getTaskQueue(this.loader).notifyAll();
                    // Returns inside the synchronized block, and the lock is released as the
                    // method exits.
                    return;
                }
            }

            // Status 109 ends here without calling any listener.
            if(status != 109) {
                if(status != -1) {
                    for(int index = 0; index < pendingTasks.size(); ++index) {
                        LoadRequest item = (LoadRequest) pendingTasks.get(index);
                        // Each request is retried at most once: retries goes from 0 to 1. A second
                        // failure reports the status with a null bitmap.
                        if(item.retries < 1) {
                            // Changed outside the queue lock. That is harmless here because the
                            // item is not yet back in the queue, so no worker can see it.
                            ++item.retries;
                            synchronized(ImageLoader.getTaskQueue(this.loader)) {
                                ImageLoader.getTaskQueue(this.loader).add(item);
                            }
                        }
                        else {
                            // Reached on the second failure, so the request drops out of retrying
                            // with a null bitmap.
                            item.listener.onLoad(item.tag, item.url, status, null);
                        }
                    }

                    synchronized(ImageLoader.getTaskQueue(this.loader)) {
                        // One notifyAll after the loop wakes the workers for every requeued item.
                        // It runs even when every request was reported and none was requeued.
                        ImageLoader.getTaskQueue(this.loader).notifyAll();
                        return;
                    }
                }

                // Status -1 reports the failure at once, with no retry.
                for(int index = 0; index < pendingTasks.size(); ++index) {
                    LoadRequest item = (LoadRequest) pendingTasks.get(index);
                    // Every waiting request gets the -1 status and a null bitmap, whatever its
                    // retry count.
                    item.listener.onLoad(item.tag, item.url, status, null);
                }
            }
        }
    }

    @Override
    public void onProgress(String url, int downloadedSize, int totalSize) {
        // Progress uses the url passed in, not this.url.
        ArrayList pendingTasks = ImageLoader.getPendingTasks(this.loader, url);
        // A null list means no request is waiting on url, so no progress is reported.
        if(pendingTasks != null) {
            for(int index = 0; index < pendingTasks.size(); ++index) {
                LoadRequest item = null;
                // Guards against the list shrinking between the size check and get().
                try {
                    item = (LoadRequest) pendingTasks.get(index);
                }
                catch(IndexOutOfBoundsException e) {
                }

                if(item != null) {
                    // Every waiting request receives the same progress values. With two requests
                    // on one url, a single update makes two calls.
                    item.listener.onProgress(url, downloadedSize, totalSize);
                }
            }
        }
    }
}
