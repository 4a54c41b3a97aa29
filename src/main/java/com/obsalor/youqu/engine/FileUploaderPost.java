/*
 * Uploads local files to /file/upload/post as multipart POSTs, each on its own thread, with about
 * two running at once. addFile builds a FileUploadRunnable, registers it in the shared runnables
 * list and starts it. The runnable streams the file through FileBodyEx, parses the JSON reply into
 * FileUploadRes and hands it to the listener. removeFile and switchNetworkType reach running
 * uploads through that list, under its lock, to cancel them or to drop their HTTP client.
 */
package com.obsalor.youqu.engine;

import com.uq.app.file.api.FileUploadRes;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.obsalor.youqu.util.GsonUtil;
import com.obsalor.youqu.util.MD5Digest;
import com.obsalor.youqu.util.YQLog;
import java.io.File;
import java.util.HashMap;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import android.content.Context;

import java.util.ArrayList;

public class FileUploaderPost {
	/**
	 * Guarded by its own monitor; entries leave it only in isTaskFull.
	 */
	ArrayList<FileUploadRunnable> runnables = new ArrayList<FileUploadRunnable>();
	
	/**
	 * Removes at most one finished runnable per call and then reports not full at once; otherwise
	 * the list is full when two or more are running. For example, [running, finished] drops the
	 * second and returns false, while [running, running] returns true. Returning right after
	 * remove keeps the for-each iterator from going on over the changed list.
	 */
	public boolean isTaskFull() {
		synchronized (runnables) {
			int count = 0;
			for (FileUploadRunnable runnable : runnables) {
				if(!runnable.isRunning())
				{
					runnables.remove(runnable);
					return false;
				}
				count++;
			}
			return count >= 2;
		}
	}
	
	public boolean addFile(Context context, LocalFileData localFile, FileUploadListener listener, float fileScale, long bid, long topicId, int itemIndex) {
		if (isTaskFull()) {
			return false;
		}
		// The constructor hashes the whole file, so this call waits on the caller's thread for the
		// MD5 before the upload thread starts.
		FileUploadRunnable run = new FileUploadRunnable(localFile, listener, bid, topicId, itemIndex);
		run.setFileScale(fileScale);
		synchronized (runnables) {
			runnables.add(run);
		}
		new Thread(run).start();
		return true;
	}
	
	public void removeFile(LocalFileData localFile) {
		long bid = 0;
		int index = -1;
		if (localFile.getBid() != null) {
			bid = localFile.getBid();
		}
		if (localFile.getItemIndex() != null) {
			index = localFile.getItemIndex();
		}
		
		// Only a file with a nonzero bid and an item index of zero or more can be matched; any
		// other file is ignored.
		if(bid != 0 && index >= 0){
			synchronized (runnables) {
				for (FileUploadRunnable runnable : runnables) {
					if (runnable.getLocalFileData().getBid() == bid &&
							runnable.getLocalFileData().getItemIndex() == index) {
						// Clearing the listener first means the cancelled upload never calls
						// onFileUploadDone. Zeroing the bid on the shared LocalFileData means a
						// later removeFile with the old bid no longer matches it.
						runnable.mListener = null;
						runnable.getLocalFileData().setBid(0L);
						runnable.cancel();
					}
				}
			}			
		}
	}
	
	public void switchNetworkType() {
		synchronized (runnables) {
			for (FileUploadRunnable runnable : runnables) {
				runnable.switchNetworkType();
			}
		}
	}

    public interface FileUploadListener {
    	public void onFileUploadDone(LocalFileData localFile, FileUploadRes result);
    	public void onProgress(LocalFileData localFile, long total, long current, float realScale, long bid);
    }

    public static class FileUploadRunnable implements Runnable {
    	public FileUploadListener mListener;
    	public LocalFileData mLocalFile;
    	public long mId;
    	protected FileBodyEx mFileBody;
    	protected String md5String;
    	/**
    	 * Set true at construction and false only as run's last step, after the listener callback,
    	 * so isTaskFull counts an upload as busy until that callback returns.
    	 */
    	protected boolean mRunning;
    	private float fileScale;

    	private Object lock = new Object();
    	private volatile boolean canceled = false;
    	private HttpClient httpClient;


    	public FileUploadRunnable(LocalFileData localFile, FileUploadListener listener, long bid, long topicId, int itemIndex) {
    		mListener = listener;
    		mLocalFile = localFile;
    		mFileBody = null;
    		md5String = MD5Digest.getFileMD5(localFile.getFilePath());
    		mRunning = true;
    		mId = bid;
    	}

    	public static float getFileScale(FileUploadRunnable fileUploadRunnable) {

    		return fileUploadRunnable.fileScale;
    	}

    	public void setFileScale(float scale){
    		this.fileScale = scale;
    	}

    	public LocalFileData getLocalFileData() {
    		return mLocalFile;
    	}

    	/**
    	 * If mFileBody has not been built yet, nothing stops the request. run still reports a null
    	 * result, because it reads the flag at the end.
    	 */
    	public void cancel() {
    		canceled = true;
    		if (mFileBody != null) {
    			mFileBody.cancel();
    		}
    	}

    	public boolean isCanceled() {
    		return canceled;
    	}

    	public boolean isRunning() {
    		return mRunning;
    	}

    	private HttpParams createHttpParams() {
    		HttpParams params = new BasicHttpParams();
    		HttpConnectionParams.setConnectionTimeout(params, HttpCommand.TIMEOUT_CONNECTION);
    		HttpConnectionParams.setSoTimeout(params, HttpCommand.TIMEOUT_SOCKET);
    		HttpConnectionParams.setSocketBufferSize(params, HttpCommand.SOCKET_BUFFER_SIZE);
    		return params;
    	}

    	protected void createHttpClient() {
    		synchronized (lock) {
    			// Built lazily per runnable and shared with switchNetworkType through lock. Every
    			// request carries a Connection: Close header, so connections are not kept alive.
    			if(httpClient == null){
    				HttpParams params = createHttpParams();  
    		        SchemeRegistry schemeRegistry = new SchemeRegistry();  
    		        // http on port 80 and https on 443, as for the other API requests.
    		        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));  
    		        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
    		        ClientConnectionManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);  
    		        HttpClient downloadHttpClient = new DefaultHttpClient(manager, params);
    		        ArrayList<BasicHeader> al = new ArrayList<BasicHeader>();
    		        al.add(new BasicHeader("Connection", "Close"));
    		        downloadHttpClient.getParams().setParameter(ClientPNames.DEFAULT_HEADERS, al);

    		        httpClient = downloadHttpClient;
    			}
    		}
    	}

    	protected HttpClient getHttpClient() {
    		return httpClient;
    	}

    	/**
    	 * Clearing the field makes the next createHttpClient call build a fresh client.
    	 */
    	public void switchNetworkType() {
    		synchronized (lock) {
    			if(httpClient != null){
    				YQLog.e("test", "switchNetworkType");
    				httpClient.getConnectionManager().shutdown();
    				httpClient = null;
    			}
    		}
    	}

    	@Override
    	public void run() { 
    		FileUploadRes result = null;
    		if (mLocalFile == null) {
    			mRunning = false;
    			return;
    		}
    		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
    		try {
    			HashMap<String, Object> queryParams = new HashMap<String, Object>();
    			if(mLocalFile.getDuration() != null){
    				queryParams.put("duration", mLocalFile.getDuration().toString());
    			}
    			if(mLocalFile.getFarm() != null){
    				queryParams.put("farm", mLocalFile.getFarm());
    			}
    			if (!TextUtils.isEmpty(md5String)){
    				queryParams.put("md5", md5String);
    			}
    			String url = HttpCommand.getAPIUrl("/file/upload/post", queryParams);
    			HttpPost post = new HttpPost(url);
    			MultipartEntity multiPartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE );
    			File upFile = new File(mLocalFile.getFilePath());
    			mFileBody = new FileBodyEx(upFile);

    			mFileBody.setProgressListener(new UploadProgressListener(this));
    			multiPartEntity.addPart("file", mFileBody);
    			post.setEntity(multiPartEntity);
    			post.setHeader("Accept", "application/json");

    			ResponseHandler<String> responseHandler = new BasicResponseHandler();

    			HttpClient httpClient = null;
    			//create client
    			createHttpClient();
    			synchronized (lock) {
    				httpClient = getHttpClient();
    			}

    			// BasicResponseHandler returns the body as a string and throws
    			// HttpResponseException for status 300 and above. That error, like any network
    			// failure, lands in the catch below and leaves result null.
    			String resultString = httpClient.execute(post, responseHandler);

    			Gson gson = GsonUtil.createGson();
    			result = gson.fromJson(resultString, FileUploadRes.class);

    		} catch (Exception e) {
    			e.printStackTrace();
    		}catch(NoClassDefFoundError e){
    			e.printStackTrace();
    		}
    		// This reads the field, not the local declared inside the try. Each runnable owns its
    		// client, so the client is shut down here and never reused.
    		synchronized (lock) {
    			if(httpClient != null){
    				httpClient.getConnectionManager().shutdown();
    			}
    		}

    		if(mListener != null) {
    			// A cancelled upload reports null even when the server answered.
    			mListener.onFileUploadDone(mLocalFile, canceled ? null : result);
    		}
    		mRunning = false;
    	}
    }
}
