/*
 * Runs one HTTP GET on its own thread as a fixed chain of subclass hooks: isPrepared, then
 * connect, preData, read the content length, open the stream, parseData and postData, with
 * isCancelled checked between steps. mStatus records the outcome as an ErrorCode value, and it
 * becomes OK only when every step returns true. However run ends, downloadNotify is called exactly
 * once, so subclasses can report mStatus there.
 */
package com.obsalor.youqu.engine;

import com.obsalor.youqu.util.Utils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

abstract public class DownloadThread extends Thread {
	protected final static int DOWNLOAD_MAX_BUFFER_SIZE = 1024;
	
	protected String mUrl;
	protected int mStatus;
	/**
	 * Taken from getContentLength, which is -1 when the server sends no length.
	 */
	protected int mTotalSize;
	
	public DownloadThread(String url) {
		mStatus = ErrorCode.UNKNOWN_ERROR;
		mTotalSize = 0;
		mUrl = url;
	}
	
	public void cancel() {
		mStatus = ErrorCode.CANCELLED;
	}
	
	@Override
	public void run() {
		// A failed precondition reports at once and leaves mStatus untouched: it keeps the
		// constructor's UNKNOWN_ERROR, or a CANCELLED set earlier.
		if(!isPrepared()) {
			downloadNotify();
			return;
		}
		
		// Early returns below leave this status, so a hook returning false reports UNKNOWN_ERROR
		// unless the subclass sets mStatus itself. A CANCELLED set by cancel() before run stays.
		if (mStatus != ErrorCode.CANCELLED)
			mStatus = ErrorCode.UNKNOWN_ERROR;
		if(isCancelled()) {
			downloadNotify();
			return;
		}
		
		InputStream is = null;
		HttpURLConnection urlConnection = null;
		try {
			URL url = new URL(mUrl);
			urlConnection = (HttpURLConnection)url.openConnection();
			urlConnection.setConnectTimeout(30000);
			urlConnection.setReadTimeout(30000);
			urlConnection.setDoInput(true);
			urlConnection.connect();
			if(!preData()) {
				return;
			}
			mTotalSize = urlConnection.getContentLength();
			if(isCancelled()) {
				return;
			}
			is = urlConnection.getInputStream();
			if(isCancelled()) {
				return;
			}
			if(!parseData(is)) {
				return;
			}
			if(!postData()) {
				return;
			}
			//success
			mStatus = ErrorCode.OK;
		}
		catch (MalformedURLException e) {
			e.printStackTrace();
			mStatus = ErrorCode.INVALID_PARAMETER;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// HttpURLConnection throws this when the stream of a 404 or 410 response is opened.
			// Because it is an IOException subclass, it must be caught before the IOException
			// handler.
			mStatus = ErrorCode.FILE_NOT_FIND;
		} catch (IOException e) {
			e.printStackTrace();
			mStatus = ErrorCode.NETWORK_ERROR;
		} 
		catch (IllegalStateException e) {
			e.printStackTrace();
			mStatus = ErrorCode.INVALID_PARAMETER;
		} 
		finally {
			// Runs on every path, including hooks that return false and runtime exceptions, so
			// resources are released before the status is reported.
			recycle();
			Utils.closeSilently(is);
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
			
			downloadNotify();
			
			try {
				finalize();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

	}
	
	protected boolean preData() {
		return true;
	}
	
	protected boolean postData() {
		return true;
	}
	
	protected abstract boolean isPrepared();	
	protected abstract boolean parseData(InputStream is) throws IOException;
	protected abstract void downloadNotify();
	protected abstract boolean isCancelled();
	protected abstract void recycle();
}
