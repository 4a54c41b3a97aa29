/*
 * Background worker that takes ThumbnailRequest items one at a time from the FolderImageLoader
 * queue. For each request it reads the image count and the first image's mini thumbnail from the
 * image list, then passes both to the callback. It loops until the loader reports stopped, waiting
 * on the queue's monitor while the queue is empty.
 */
package com.obsalor.youqu.mediapicker;

import android.graphics.Bitmap;

public class ThumbnailLoaderThread implements Runnable {
	final FolderImageLoader loader;
	
    private ThumbnailLoaderThread(final FolderImageLoader loader) {
		this.loader = loader;
	}

    // The second argument is not used; this only exposes the private constructor.
    public ThumbnailLoaderThread(final FolderImageLoader loader, final ThumbnailLoaderThread other) {
		this(loader);
	}

	public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        for (;;) {
            final ThumbnailRequest req;
            synchronized (FolderImageLoader.getQueue(loader)) {
                // Producers share this lock and must notify the queue after adding a request or
                // stopping, or the worker stays asleep.
                if (FolderImageLoader.isStopped(loader)) return;
                if (FolderImageLoader.getQueue(loader).isEmpty()) {
                    try {
                        FolderImageLoader.getQueue(loader).wait();
                    } catch (InterruptedException t) {
                    }
                    // After a wake-up or an interrupt, it rechecks the stop flag and the queue.
                    continue;
                }
                req = (ThumbnailRequest) FolderImageLoader.getQueue(loader).remove(0);
            }
            // Loading and the callback run outside the lock, so producers are not blocked
            // meanwhile.
            Bitmap bitmap = null;
            int count = 0;
            if (req.imageList != null) {
                req.imageList.openCursor();
                count = req.imageList.getCount();
                if (count > 0) {
                    final IImage image =
                        req.imageList.getImageAt(0);
                    if (image != null) {
                        bitmap = image.miniThumbBitmap();
                    }
                }
                req.imageList.closeCursor();
            }
            if (req.callback != null) {
                req.callback.run(bitmap, count);
            }
        }
    }

}
