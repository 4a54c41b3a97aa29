/*
 * Downloads one URL to a file through a sibling temp file. preData names the temp file filePath
 * plus ".tmp", and parseData copies the stream into it while reporting progress. postData closes
 * it, renames it onto filePath and registers the path with FileCacheMgr, and recycle closes and
 * deletes any temp file left behind. When fallbackOnError is set and storage is short or the temp
 * file cannot be opened, the stream is decoded into an in-memory Bitmap instead. downloadNotify
 * hands the final status and that bitmap, which is null in file mode, to the OnDownloadListener;
 * parseData relies on the tempPath that preData sets.
 */
package com.obsalor.youqu.engine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obsalor.youqu.util.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * 增加可选可能出现的fallback在StrorageFull时强制取内存的图
 * */
public class DownloadFileThread extends DownloadThread {
	public static final String THREAD_NAME = "Download File Thread";

	private OnDownloadListener listener;

	private String filePath;
	private String tempPath;
	
	private boolean useBitmapMode;
	private boolean fallbackOnError;
	private Bitmap bitmap;

	/**
	 * Counts bytes written to the temp file so far; it is passed to onProgress with mTotalSize and
	 * reset to 0 once a copy finishes.
	 */
	private int downloadedSize = 0;
	private RandomAccessFile tempFile;

	/**
	 * Bitmap mode starts off and is only switched on in parseData, where fallbackOnError allows it.
	 */
	public DownloadFileThread(String url, String filePath, boolean fallbackOnError, OnDownloadListener l) {
		super(url);

		this.filePath = filePath;
		this.listener = l;
		this.fallbackOnError = fallbackOnError;
		this.useBitmapMode = false;
		setName(THREAD_NAME);
	}

	/**
	 * A missing url, path or listener marks the status INVALID_PARAMETER and stops the download
	 * from starting.
	 */
	@Override
	protected boolean isPrepared() {
		if (mUrl == null || filePath == null || listener == null) {
			mStatus = ErrorCode.INVALID_PARAMETER;
			return false;
		}

		return true;
	}

	private static String toTempPath(String filePath) {
		return filePath + ".tmp";
	}

	@Override
	protected boolean preData() {
		tempPath = toTempPath(filePath);
		return true;
	}

	@Override
	protected boolean postData() {
		// Only file mode has a temp file to finish, so in bitmap mode nothing is renamed or
		// registered. A failed close returns false before the rename, so a file that did not close
		// properly is not moved onto filePath.
		if (tempFile != null) {
			try {
				tempFile.close();
				tempFile = null;
			} catch (Exception e) {
				return false;
			}

			// rename
			File tmp = new File(tempPath);
			tmp.renameTo(new File(filePath));
			FileCacheMgr.Instance().addFile(filePath);
		}
		return true;
	}

	@Override
	protected boolean isCancelled() {
		// Cancellation is seen only through mStatus, which parseData checks after setup and before
		// each write.
		return mStatus == ErrorCode.CANCELLED;
	}

	public void resetDownLoadedSize() {
		downloadedSize = 0;
		mTotalSize = 0;
	}
	
	@Override
	protected boolean parseData(InputStream in) throws IOException {
		if (in == null)
			return false;
		
		long freeStore = Utils.getSDAvailableStore();
			
		// less than 50 MB free
		if (freeStore < 52428800L) {
			// With fallback allowed, low space always means bitmap mode. Without it, an invalid
			// card fails; otherwise the download fails only when the expected size plus a 1040 KB
			// margin exceeds the free space. For example, with mTotalSize at 40 MB and 41 MB free,
			// 41,943,040 + 1,064,960 = 43,008,000 > 42,991,616, so "SDCard is full" is thrown.
			if (fallbackOnError)
				useBitmapMode = true;
			else if (!Utils.isSDCardValid())
				throw new IOException("SDCard is invalid");
			else if (mTotalSize + 1040 * 1024 > freeStore)
				throw new IOException("SDCard is full");
		}
		
		// Any failure to create or open the temp file switches to bitmap mode when fallback is
		// allowed; otherwise the exception is rethrown.
		if (!useBitmapMode) {
			try {
				File tmp = new File(tempPath);
				tmp.createNewFile();
				tempFile = new RandomAccessFile(tmp, "rw");
				// A leftover temp file from an earlier run is cut to nothing, and writing starts at
				// offset 0.
				tempFile.setLength(0);
				tempFile.seek(0);
			} catch (FileNotFoundException fe) {
				if (fallbackOnError)
					useBitmapMode = true;
				else
					throw fe;
			} catch (IOException ioe) {
				if (fallbackOnError)
					useBitmapMode = true;
				else
					throw ioe;
			}
		}
		
		// Checked once before any data is read, so a cancel during setup stops without consuming
		// the stream.
		if (isCancelled()) {
			return false;
		}

		if (!useBitmapMode) {
			byte[] buffer = new byte[DOWNLOAD_MAX_BUFFER_SIZE];
			int length = -1;
			while ((length = in.read(buffer)) != -1) {
				if (isCancelled()) {
					return false;
				}
	
				// Only the bytes read this time are written, so a short final read does not copy
				// stale buffer contents.
				tempFile.write(buffer, 0, length);
				downloadedSize += length;
				listener.onProgress(mUrl, filePath, downloadedSize, mTotalSize);
			}
		} else {
			// The stream is decoded straight into memory. An OutOfMemoryError sets status 104; it and
			// a failed decode return false, so no bitmap is reported as success.
			BitmapFactory.Options options = Utils.createNativeAllocOptions(false);
			
			try {
				bitmap = BitmapFactory.decodeStream(in, null, options);
			} catch (OutOfMemoryError e) {
				// OOM避免crash，其他导致的异常状况直接alarm出来
				e.printStackTrace();
				
				mStatus = ErrorCode.OUT_OF_MEMORY;
			}
			
			if (bitmap != null)
				listener.onProgress(mUrl, filePath, mTotalSize, mTotalSize);
			else
				return false;
		}
		// reset
		downloadedSize = 0;

		return true;
	}

	@Override
	protected void recycle() {
		if (tempFile != null) {
			try {
				tempFile.close();
				tempFile = null;
			} catch (Exception e) {
			}
		}
		// 删除下载时的临时文件
		if (tempPath != null) {
			File tmp = new File(tempPath);
			if (tmp.exists())
				tmp.delete();
		}
	}

	@Override
	protected void downloadNotify() {
		listener.onDownload(mStatus, bitmap, mUrl, filePath);
	}

    /**
     * In bitmap mode, onProgress is called once with downloaded equal to total, and onDownload
     * receives a null bitmap in file mode.
     */
    public interface OnDownloadListener {
    		void onProgress(String url, String filePath, int downloaded, int total);

    		void onDownload(int status, Bitmap bitmap, String url,
    				String filePath);
    	}
}
