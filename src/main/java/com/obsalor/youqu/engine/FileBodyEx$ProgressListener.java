package com.obsalor.youqu.engine;

public interface FileBodyEx$ProgressListener {
	/**
	 * Called on the writing thread after each chunk, with the file length and the bytes written so
	 * far.
	 */
	public void onProgress(long total, long current);
}
