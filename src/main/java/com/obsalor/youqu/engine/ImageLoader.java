/*
 * Loads images on background threads and returns them through a memory cache keyed by file path. A
 * getter builds a LoadRequest and calls load, which returns a cached bitmap at once or queues the
 * request and returns null. Worker threads call runTask, which decodes the file, a larger local
 * copy, or starts a download. When a download is needed, requests for the same path share one
 * download and wait in pendingTasks. Every result, including failures, reaches the listener
 * through a post to the main thread.
 */
package com.obsalor.youqu.engine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Loads images by their cache file path: from memory, else decoded from the file, else downloaded
 * into that file first. The getters return a bitmap already in memory or null, in which case the
 * listener gets the result later on the main thread.
 */
public class ImageLoader {

	/** scaleType values: cover the size asked, fit inside it, or cover and crop to it exactly. */
	public static final int FIT_OUT = 0;
	public static final int FIT_IN = 1;
	public static final int THUMBNAIL = 2;

	/**
	 * Every ImageLoader starts this many threads of its own in its constructor.
	 */
	private static final int WORKER_COUNT = 2;

	/** Requests to run; workers take the last one first. Also the workers' lock. */
	private final ArrayList<LoadRequest> taskQueue = new ArrayList<LoadRequest>();
	/** Requests waiting for the download of their file, by file path. */
	private final HashMap<String, ArrayList<LoadRequest>> pendingTasks = new HashMap<String, ArrayList<LoadRequest>>();
	/**
	 * The cache is keyed only by path, so one entry serves every size asked for that path. The
	 * first decode decides its dimensions.
	 */
	private final ImageCacheMgr cacheMgr = new ImageCacheMgr();
	private final DownloadMgr downloadMgr = new DownloadMgr();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Written under the taskQueue lock in stop, while isStopped reads it without taking any lock.
	 */
	private boolean stopped;

	/**
	 * The threads start as soon as the loader is built, before setMaxCacheSize or any request.
	 */
	public ImageLoader() {
		for (int i = 0; i < WORKER_COUNT; i++) {
			Thread worker = new Thread(new LoadWorker(this, null));
			worker.setName("image-loader-" + i);
			worker.start();
		}
	}

	/**
	 * These accessors hand out the live collections, not copies. Code that changes them must hold
	 * the same lock that load, download and loadCancel take on that collection.
	 */
	public static ArrayList<LoadRequest> getTaskQueue(ImageLoader loader) {
		return loader.taskQueue;
	}

	public static boolean isStopped(ImageLoader loader) {
		return loader.stopped;
	}

	public static ArrayList<LoadRequest> getPendingTasks(ImageLoader loader, String path) {
		synchronized (loader.pendingTasks) {
			return loader.pendingTasks.get(path);
		}
	}

	public static ArrayList<LoadRequest> takePendingTasks(ImageLoader loader, String path) {
		synchronized (loader.pendingTasks) {
			return loader.pendingTasks.remove(path);
		}
	}

	public static void runTask(ImageLoader loader, LoadRequest request) {
		loader.runTask(request);
	}

	public void setMaxCacheSize(int screenWidth) {
		cacheMgr.setMaxCacheSize(screenWidth);
	}

	/**
	 * An empty or null path returns null without touching the cache.
	 */
	public Bitmap getCacheBitmap(String path) {
		return TextUtils.isEmpty(path) ? null : cacheMgr.getBitmap(path);
	}

	/**
	 * largerPath: a cached bigger version of the image, scaled down to size instead of
	 * downloading path.
	 */
	public Bitmap getBitmapFitOut(String path, String url, String largerPath, int size, long time,
			OnLoadedListener listener, Object tag) {
		return load(new LoadRequest(url, path, largerPath, size, FIT_OUT, time, listener, tag));
	}

	public Bitmap getBitmapFitIn(String path, String url, String largerPath, int size, long time,
			OnLoadedListener listener, Object tag) {
		return load(new LoadRequest(url, path, largerPath, size, FIT_IN, time, listener, tag));
	}

	/**
	 * rounded: only subsample by powers of two, so the result may be up to twice the size asked.
	 */
	public Bitmap getBitmapFitOut(String path, String url, int width, int height, int scaleType,
			OnLoadedListener listener, Object tag, boolean rounded) {
		return load(new LoadRequest(url, path, width, height, scaleType, 0, listener, rounded, tag));
	}

	public Bitmap getImageThumbnail(String path, String url, int width, int height, int scaleType, long time,
			OnLoadedListener listener, Object tag) {
		return load(new LoadRequest(url, path, width, height, scaleType, time, listener, false, tag));
	}

	/**
	 * Drops the queued and waiting requests carrying tag. A decode already running still reports.
	 */
	public boolean loadCancel(Object tag) {
		// Without this guard, a null tag would match every request made without a tag, because
		// removeTagged compares with ==.
		if (tag == null) {
			return false;
		}
		boolean removed;
		synchronized (taskQueue) {
			removed = removeTagged(taskQueue, tag);
		}
		// An emptied waiting list stays in the map. A later request for that path therefore joins
		// it instead of starting a second download.
		synchronized (pendingTasks) {
			for (ArrayList<LoadRequest> waiting : pendingTasks.values()) {
				removed |= removeTagged(waiting, tag);
			}
		}
		return removed;
	}

	/**
	 * Only queued requests are dropped here. Requests already waiting in pendingTasks stay there.
	 * notifyAll wakes every thread blocked on the queue so it can see the flag.
	 */
	public void stop() {
		synchronized (taskQueue) {
			stopped = true;
			taskQueue.clear();
			taskQueue.notifyAll();
		}
		downloadMgr.stop();
	}

	private static boolean removeTagged(ArrayList<LoadRequest> requests, Object tag) {
		boolean removed = false;
		for (Iterator<LoadRequest> it = requests.iterator(); it.hasNext();) {
			// Tags match by identity, so cancelling needs the very object that was passed to the
			// getter.
			if (it.next().tag == tag) {
				it.remove();
				removed = true;
			}
		}
		return removed;
	}

	/**
	 * A cache hit returns the bitmap without ever calling the listener. Only a miss queues the
	 * request, and that request later gets exactly one onLoad.
	 */
	private Bitmap load(LoadRequest request) {
		if (TextUtils.isEmpty(request.key)) {
			return null;
		}
		Bitmap bitmap = cacheMgr.getBitmap(request.key);
		if (bitmap == null) {
			synchronized (taskQueue) {
				taskQueue.add(request);
				taskQueue.notifyAll();
			}
		}
		return bitmap;
	}

	/**
	 * Runs on a worker thread.
	 */
	private void runTask(LoadRequest request) {
		// The cache is checked again because an earlier request for the same path may have filled
		// it while this one waited. In that case it reports OK without decoding.
		Bitmap bitmap = cacheMgr.getBitmap(request.key);
		if (bitmap == null) {
			String source = request.key;
			// Sources are tried in order: the key's own file, then localPath (the larger copy),
			// and only when neither exists a download.
			if (!new File(source).exists()) {
				source = request.localPath;
				if (source == null || !new File(source).exists()) {
					download(request);
					return;
				}
			}
			try {
				bitmap = decode(source, request);
			} catch (OutOfMemoryError e) {
				// Half the cache is freed so that later decodes have room. This request itself
				// still fails with OUT_OF_MEMORY and is not retried.
				cacheMgr.releaseHalfCache();
				deliver(request, ErrorCode.OUT_OF_MEMORY, null);
				return;
			}
			if (bitmap == null) {
				deliver(request, ErrorCode.FILE_NOT_FIND, null);
				return;
			}
			// Stored under key even when decoded from localPath, so later requests for the path
			// get the scaled-down larger image.
			cacheMgr.setBitmap(request.key, bitmap);
		}
		deliver(request, ErrorCode.OK, bitmap);
	}

	/**
	 * The first request for a file starts its download; ImageDownloadListener queues the waiting
	 * requests again once the file is there.
	 */
	private void download(LoadRequest request) {
		boolean first;
		synchronized (pendingTasks) {
			// The list is registered before downloadFile runs. Any request for the same path
			// arriving meanwhile only joins it and starts no download of its own.
			ArrayList<LoadRequest> waiting = pendingTasks.get(request.key);
			first = waiting == null;
			if (first) {
				waiting = new ArrayList<LoadRequest>();
				pendingTasks.put(request.key, waiting);
			}
			waiting.add(request);
		}
		if (first && !downloadMgr.downloadFile(request.url, request.key,
				new ImageDownloadListener(this, request.key))) {
			// When the download cannot start, the whole list is taken out of the map. Every
			// request that joined it then fails with SYSTEM_ERROR, and the next request for the
			// path tries afresh.
			ArrayList<LoadRequest> failed = takePendingTasks(this, request.key);
			if (failed != null) {
				for (LoadRequest item : failed) {
					deliver(item, ErrorCode.SYSTEM_ERROR, null);
				}
			}
		}
	}

	private void deliver(final LoadRequest request, final int status, final Bitmap bitmap) {
		// The listener must not be null, since the post calls it unchecked on the main thread.
		mainHandler.post(() -> request.listener.onLoad(request.tag, request.url, status, bitmap));
	}

	/**
	 * Scales to width x height when given, else so that the long (FIT_IN) or short side is
	 * sampleSize; never enlarges except for thumbnails.
	 */
	private static Bitmap decode(String file, LoadRequest request) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		// A bounds-only decode reads the size without allocating pixels. A missing or unreadable
		// file leaves the size at zero or below, and the caller reports FILE_NOT_FIND.
		BitmapFactory.decodeFile(file, opts);
		int w = opts.outWidth;
		int h = opts.outHeight;
		if (w <= 0 || h <= 0) {
			return null;
		}
		float scale = 1f;
		if (request.width > 0 && request.height > 0) {
			float sx = (float) request.width / w;
			float sy = (float) request.height / h;
			// Example for a 2000x1000 file asked at 500x500: sx is 0.25 and sy is 0.5. FIT_OUT and
			// THUMBNAIL take the larger value, 0.5, so both sides cover the box. FIT_IN takes
			// 0.25, so both sides fit inside it.
			scale = request.scaleType == FIT_IN ? Math.min(sx, sy) : Math.max(sx, sy);
		} else if (request.sampleSize > 0) {
			// Example: sampleSize 300 on a 1200x800 FIT_OUT file divides by the short side, 800,
			// giving a scale of 0.375.
			scale = (float) request.sampleSize / (request.scaleType == FIT_IN ? Math.max(w, h) : Math.min(w, h));
		}
		if (request.scaleType != THUMBNAIL) {
			scale = Math.min(scale, 1f);
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = 1;
		// Picks the largest power of two no bigger than 1/scale, so the decoded image is never
		// smaller than the target. Example: a scale of 0.375 stops at 2 and decodes 600x400. A
		// scale above 1 keeps the value at 1.
		while (opts.inSampleSize * 2 * scale <= 1f) {
			opts.inSampleSize *= 2;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(file, opts);
		// A rounded request skips the exact rescale and keeps the power-of-two result. Example:
		// 600x400 where 450x300 was asked.
		if (bitmap == null || request.rounded && request.scaleType != THUMBNAIL) {
			return bitmap;
		}
		int dw = Math.max(1, Math.round(w * scale));
		int dh = Math.max(1, Math.round(h * scale));
		// Each side is raised to at least the box, then centred and cropped. Example: 2000x1000 at
		// 500x500 scales to 1000x500 and crops from x 250, y 0 to 500x500.
		boolean crop = request.scaleType == THUMBNAIL && request.width > 0 && request.height > 0;
		if (crop) {
			dw = Math.max(dw, request.width);
			dh = Math.max(dh, request.height);
		}
		Bitmap result = bitmap;
		if (dw != bitmap.getWidth() || dh != bitmap.getHeight()) {
			result = Bitmap.createScaledBitmap(bitmap, dw, dh, true);
		}
		if (crop && (dw != request.width || dh != request.height)) {
			Bitmap cropped = Bitmap.createBitmap(result, (dw - request.width) / 2, (dh - request.height) / 2,
					request.width, request.height);
			// Only the intermediate bitmap is recycled, never the one that becomes the result.
			if (result != bitmap && result != cropped) {
				result.recycle();
			}
			result = cropped;
		}
		if (result != bitmap) {
			bitmap.recycle();
		}
		return result;
	}

	public interface OnLoadedListener {
		/**
		 * status 0 with the bitmap, else an ErrorCode with null.
		 */
		void onLoad(Object tag, String url, int status, Bitmap bitmap);

		void onProgress(String url, int downloaded, int total);
	}
}
