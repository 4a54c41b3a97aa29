/*
 * Queues thumbnail requests for a single worker thread that starts on demand and can be stopped.
 * The queue list is both the work list and the lock: getThumbnail and stop change it and the
 * stopped flag under it and notify waiters, and the worker reaches both through getQueue and
 * isStopped.
 */
package com.obsalor.youqu.mediapicker;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Loads the first thumbnail and the image count of folders on one worker thread
 * (ThumbnailLoaderThread).
 */
public class FolderImageLoader {

	public interface LoadedCallback {
		void run(Bitmap bitmap, int count);
	}

	private final ArrayList<ThumbnailRequest> queue = new ArrayList<ThumbnailRequest>();
	private boolean stopped;
	private Thread thread;

	public static ArrayList<ThumbnailRequest> getQueue(FolderImageLoader loader) {
		return loader.queue;
	}

	public static boolean isStopped(FolderImageLoader loader) {
		return loader.stopped;
	}

	public void getThumbnail(IImageList imageList, LoadedCallback callback, int position) {
		synchronized (queue) {
			// stop clears thread, so the next request starts a fresh worker with stopped reset.
			if (thread == null) {
				stopped = false;
				thread = new Thread(new ThumbnailLoaderThread(this, null), "picker-folder-loader");
				thread.start();
			}
			queue.add(new ThumbnailRequest(imageList, callback, position));
			queue.notifyAll();
		}
	}

	/**
	 * Drops waiting requests and ends the worker; a later request starts a new one.
	 */
	public void stop() {
		synchronized (queue) {
			stopped = true;
			queue.clear();
			queue.notifyAll();
			thread = null;
		}
	}
}
