/*
 * Queues downloads for one background worker thread started by the constructor. downloadFile
 * appends a DownloadTask to the pending queue and wakes waiters on lock. cancel, cancelAll and the
 * active-task lookups read or change the pending queue and the active list under that same lock.
 * The static accessors expose the queue, the list, the lock and the stop flag, so outside code
 * sharing this state must synchronize on the returned lock. stop sets the flag, wakes waiters and
 * waits for the worker to end; once stop returns normally, the next downloadFile starts a new
 * worker.
 */
package com.obsalor.youqu.engine;

import android.graphics.Bitmap;

import com.obsalor.youqu.util.Utils;
import com.obsalor.youqu.util.YQLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class DownloadMgr {
	private List<DownloadTask> activeTasks = new ArrayList<DownloadTask>();
	private Queue<DownloadTask> pendingTasks = new LinkedList<DownloadTask>();

	private boolean stopped;
	private Object lock = new Object();

	/**
	 * Non-null while a worker is considered running, and startWorker creates a worker only when
	 * this is null.
	 */
	private Thread workerThread;

	public DownloadMgr() {
		startWorker();
	}

	public static List<DownloadTask> getActiveTasks(DownloadMgr mgr) {
		return mgr.activeTasks;
	}

	public static Queue<DownloadTask> getPendingTasks(DownloadMgr mgr) {
		return mgr.pendingTasks;
	}

	public static Object getLock(DownloadMgr mgr) {
		return mgr.lock;
	}

	public static boolean isStopped(DownloadMgr mgr) {
		return mgr.stopped;
	}

	private void startWorker() {
		if (workerThread == null) {
			stopped = false;
			Thread thread = new Thread(new DownloadWorker(this, null));
			thread.setName("download-manager");
			workerThread = thread;
			workerThread.start();
		}
	}

	public void stop() {
		synchronized (lock) {
			stopped = true;
			lock.notifyAll();
		}

		// The join runs outside the synchronized block, so a worker that needs lock to see the
		// stop flag can still get it and exit. If the wait is interrupted, the reference is kept
		// and downloadFile will not start another worker.
		if (workerThread != null) {
			try {
				workerThread.join();
				workerThread = null;
			} catch (InterruptedException ex) { // ignore
			}
		}
	}

	/**
	 * Fails fast on null arguments or an unusable SD card before it touches the queue. Each call
	 * adds a new task, even for a URL that is already pending.
	 */
	public boolean downloadFile(String url, String filePath, OnDownloadListener l) {
		if (url == null || filePath == null || l == null) {
			return false;
		}

		if (!Utils.isSDCardValid()) {
			YQLog.e("DownLoadMgr", "sdcard invaild");
			return false;
		}

		if (workerThread == null)
			startWorker();

		synchronized (lock) {
			DownloadTask item = new DownloadTask(url, filePath, false, l);

			pendingTasks.add(item);

			lock.notifyAll();
			return true;
		}
	}

	/**
	 * remove url from pendingTasks queue
	 */
	public boolean cancel(String url) {
		// Removes only the first pending task with this URL; tasks already in the active list are
		// not touched.
		if (url != null) {
			synchronized (lock) {
				Iterator<DownloadTask> iterator = pendingTasks.iterator();
				while (iterator.hasNext()) {
					if (url.equals(iterator.next().url)) {
						iterator.remove();
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * remove all urls from pendingTasks queue and activeTasks list
	 *
	 */
	public void cancelAll() {
		synchronized (lock) {
			pendingTasks.clear();

			activeTasks.clear();
		}
	}

	public static DownloadTask takeActiveTask(DownloadMgr mgr, String url, String filePath) {
		return mgr.findAndTakeActiveTask(url, filePath);
	}

	/**
	 * A task matches only when both url and path are equal. A null path never matches, and url
	 * must not be null. The matching task is removed, so a second call for the same pair returns
	 * null.
	 */
	private DownloadTask findAndTakeActiveTask(String url, String path) {
		DownloadTask task = null;
		synchronized (lock) {
			int N = activeTasks.size();
			for (int i = 0; i < N; i++) {
				DownloadTask item = activeTasks.get(i);
				if (url.equals(item.url)) {
					if (path != null && path.equals(item.path)) {
						task = item;
						activeTasks.remove(i);
						break;
					}
				}
			}
		}
		return task;
	}

	public static DownloadTask peekActiveTask(DownloadMgr mgr, String url, String filePath) {
		return mgr.findActiveTask(url, filePath);
	}

	/**
	 * Uses the same match as findAndTakeActiveTask but leaves the task in the active list.
	 */
	private DownloadTask findActiveTask(String url, String path) {
		DownloadTask task = null;
		synchronized (lock) {
			int N = activeTasks.size();
			for (int i = 0; i < N; i++) {
				DownloadTask item = activeTasks.get(i);
				if (url.equals(item.url)) {
					if (path != null && path.equals(item.path)) {
						task = item;
						break;
					}
				}
			}
		}
		return task;
	}

    public interface OnDownloadListener {
    		void onProgress(String url, int downloaded, int total);
    		void onDownload(int status, Bitmap bitmap);
    	}
}
