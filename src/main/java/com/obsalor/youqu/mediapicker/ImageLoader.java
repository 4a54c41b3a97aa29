/*
 * Queues thumbnail requests in a list that also serves as the lock, and serves them from a single
 * worker thread started on demand. getBitmap starts the worker if none is running, appends the
 * request and wakes the worker. work takes the head item, decodes it outside the lock and posts
 * the callback to the handler. stop sets done and drops the thread reference, so the next
 * getBitmap starts a fresh worker. clearQueue withdraws only requests that are still waiting,
 * never the one being decoded.
 */
package com.obsalor.youqu.mediapicker;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.os.Handler;

import java.util.ArrayList;

/**
 * Makes grid thumbnails on one worker thread, oldest request first, and hands each result to its
 * callback on the handler's thread. Requests carry a tag (the grid index) so queued ones can be
 * withdrawn.
 */
public class ImageLoader {

	public interface LoadedCallback {
		void run(Bitmap result);
	}

	private static class WorkItem {
		IImage image;
		int width;
		int height;
		LoadedCallback callback;
		int tag;
	}

	private final ArrayList<WorkItem> queue = new ArrayList<WorkItem>();
	private final Handler handler;
	/**
	 * Null when no worker is running; it is read and written only while holding the queue lock.
	 */
	private Thread thread;
	private boolean done;

	public ImageLoader(ContentResolver cr, Handler handler) {
		this.handler = handler;
	}

	public void getBitmap(IImage image, int width, int height, LoadedCallback callback, int tag) {
		WorkItem item = new WorkItem();
		item.image = image;
		item.width = width;
		item.height = height;
		item.callback = callback;
		item.tag = tag;
		synchronized (queue) {
			if (thread == null) {
				done = false;
				thread = new Thread(new Runnable() {
					public void run() {
						work();
					}
				}, "picker-image-loader");
				thread.start();
			}
			queue.add(item);
			// Wakes the worker waiting in work().
			queue.notifyAll();
		}
	}

	/**
	 * Drops the requests not yet started and returns their tags.
	 */
	public int[] clearQueue() {
		synchronized (queue) {
			int[] tags = new int[queue.size()];
			for (int i = 0; i < tags.length; i++)
				tags[i] = queue.get(i).tag;
			queue.clear();
			return tags;
		}
	}

	/**
	 * Ends the worker; a later getBitmap starts a new one.
	 */
	public void stop() {
		synchronized (queue) {
			done = true;
			queue.clear();
			queue.notifyAll();
			thread = null;
		}
	}

	private void work() {
		for (;;) {
			final WorkItem item;
			synchronized (queue) {
				// The loop swallows interrupts and spurious wakeups and keeps waiting until there
				// is work or done is set.
				while (!done && queue.isEmpty()) {
					try {
						queue.wait();
					} catch (InterruptedException e) {
					}
				}
				if (done)
					return;
				item = queue.remove(0);
			}
			// Decoding runs outside the lock so that getBitmap and clearQueue never wait for it. A
			// null bitmap is passed to the callback unchanged.
			final Bitmap b = ImageGallery.makeMiniThumbBitmap(item.width, item.height, item.image);
			handler.post(new Runnable() {
				public void run() {
					item.callback.run(b);
				}
			});
		}
	}
}
