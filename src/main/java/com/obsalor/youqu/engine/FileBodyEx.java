/*
 * A multipart file part that streams the file in 4 KB chunks so it can report progress after each
 * chunk and can be stopped from another thread. cancel sets a volatile flag that writeTo checks
 * before each write, and a set flag becomes an IOException that aborts the request.
 */
package com.obsalor.youqu.engine;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.entity.mime.content.FileBody;

public class FileBodyEx extends FileBody {

	private ProgressListener progressListener;
	private volatile boolean canceled;
	private long totalSize;
	private long bytesWritten;

	public FileBodyEx(final File file) {
		super(file);

		// The length is read once here, so every progress callback uses the file size at
		// construction as its total.
		this.totalSize = file.length();
		this.canceled = false;
		this.bytesWritten = 0;
	}
	
	@Override
	public void writeTo(final OutputStream out) throws IOException {
		if (out == null) {
			throw new IllegalArgumentException("Output stream may not be null");
		}
		InputStream in = new FileInputStream(this.getFile());
		try {
			byte[] tmp = new byte[4096];
			int l;
			while ((l = in.read(tmp)) != -1) {
				if (canceled) {
					throw new IOException("Canceled");
				}
				
				out.write(tmp, 0, l);
				bytesWritten += l;
				if (progressListener != null) {
					progressListener.onProgress(totalSize, bytesWritten);
				}
			}
			out.flush();
		} finally {
			in.close();
		}
	}

	public void cancel() {
		this.canceled = true;
	}
	
	public void setProgressListener(ProgressListener progressListener) {
		this.progressListener = progressListener;
	}

    public interface ProgressListener {
    	public void onProgress(long total, long current);
    }
}
