package com.obsalor.youqu.engine;

import android.graphics.Bitmap;

/**
 * total may be 0 when the size is not known.
 */
public interface DownloadMgr$OnDownloadListener {
		void onProgress(String url, int downloaded, int total);
		void onDownload(int status, Bitmap bitmap);
	}
