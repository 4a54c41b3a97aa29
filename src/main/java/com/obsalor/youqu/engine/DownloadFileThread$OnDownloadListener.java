package com.obsalor.youqu.engine;

import android.graphics.Bitmap;

/**
 * bitmap is non-null only when the file was decoded in memory instead of being written to disk.
 */
public interface DownloadFileThread$OnDownloadListener {
		void onProgress(String url, String filePath, int downloaded, int total);

		void onDownload(int status, Bitmap bitmap, String url,
				String filePath);
	}
