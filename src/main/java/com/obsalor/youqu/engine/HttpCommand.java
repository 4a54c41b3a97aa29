/*
 * Runs HTTP API calls against the configured host and returns their results as a numeric code plus
 * a parsed object. Callers queue GET or POST requests. The worker thread started by init drives
 * processRequests, which takes one request per call, adds signing parameters (app key, token,
 * timestamp and an HMAC), sends the request through a shared Apache HttpClient and parses the JSON
 * reply with Gson. Results reach OnResponseListener directly and are also posted to mainHandler as
 * an HttpResponseTask. Three locks guard shared state: requestQueue for the queue, currentLock for
 * the request in flight, and networkLock for the client, which cancel shuts down to abort a
 * blocked call and the worker rebuilds on its next pass. runGetSync and runPostSync skip the queue
 * and use a client of their own.
 */
package com.obsalor.youqu.engine;

import android.os.Bundle;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.obsalor.youqu.util.GsonUtil;
import com.obsalor.youqu.util.Sha1Util;
import com.obsalor.youqu.util.Utils;
import com.uq.app.common.dto.CommonRes;

import java.io.IOException;
import java.lang.reflect.GenericSignatureFormatError;
import java.lang.reflect.Type;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

import org.apache.http.Header;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * http请求命令
 */
public class HttpCommand {

	/**
	 * Timeouts in milliseconds used while Wi-Fi is connected: 10 s to connect and 10 s of socket
	 * silence before a read fails.
	 */
	public static final int TIMEOUT_SOCKET_WIFI = 10000;
	public static final int TIMEOUT_CONNECTION_WIFI = 10000;
	/**
	 * Used when Wi-Fi is not connected: the connect timeout stays at 10 s, but reads may wait 20
	 * s.
	 */
	public static final int TIMEOUT_SOCKET_2G = 20000;
	public static final int TIMEOUT_CONNECTION_2G = 10000;
	public static final int TIMEOUT_SOCKET = 90000;
	public static final int TIMEOUT_CONNECTION = 30000;
	/**
	 * Socket buffer size in bytes, set by createHttpParams on every client whatever the network.
	 */
	public static final int SOCKET_BUFFER_SIZE = 8192;

	/**
	 * 网络状态
	 */
	private boolean wifiConnected = false;

	/**
	 * 全局的上下文对象
	 */
	private Context context;
	/**
	 * http请求客户端
	 */
	private HttpClient httpClient = null;

	/**
	 * http请求参数
	 */
	private HttpParams httpParams = null;

	/**
	 * json转换器
	 */
	private Gson gson = null;

	/**
	 * 执行请求的线程
	 */
	private HttpCommandThread rpcThread;

	/**
	 * 请求队列
	 */
	private Queue<HttpRequest> requestQueue;

	/**
	 * 当前请求
	 */
	private HttpRequest currentRequest = null;

	/**
	 * 当前请求锁
	 */
	private final Object currentLock = new Object();

	/**
	 * 网络请求锁
	 */
	private final Object networkLock = new Object();

	/**
	 * 最新请求的请求号
	 */
	private int requestIdCounter = 0;

	/**
	 * 请求ID锁
	 */
	private final Object requestIdLock = new Object();

	/**
	 * Name given to the worker thread; null falls back to "RPC thread".
	 */
	private String threadName;

	/**
	 * Taken from the YQEngine singleton in init, so dispatchMessage only works after init.
	 */
	private YQMessageLooper messageLooper = null;

	/**
	 * A Handler made with no Looper argument binds to the Looper of the thread that constructs
	 * this object, so the constructor must run on a thread that has a Looper.
	 */
	private final Handler mainHandler = new Handler();

	/**
	 * Must run before any request, cancel or uninit, because it creates the client, the queue and
	 * the worker. The Wi-Fi state read here is the value the worker compares against before each
	 * request to detect a network change.
	 */
	public void init(Context context) {
		this.context = context;
		wifiConnected = Utils.networkIsAvailable(context,
				ConnectivityManager.TYPE_WIFI);
		messageLooper = YQEngine.singleton().getMessageLooper();
		initHttpClient();
		// The queue exists before the worker starts, so the worker never waits on a null queue.
		requestQueue = new LinkedList<>();
		startRpcThread();
	}

	/**
	 * Only prepares the Gson instance and the thread name; no network work happens until init.
	 */
	public HttpCommand(String threadName) {
		gson = GsonUtil.createGson();
		this.threadName = threadName;
	}

	/**
	 * Teardown order: queued requests are reported with -1 and the running one is aborted, then
	 * the worker is asked to stop and is joined. Pooled connections are closed only after that, so
	 * the worker is no longer using the client when it shuts.
	 */
	public void uninit() {
		cancelAll();

		rpcThread.setPriority(rpcThread.getPriority() + 3);
		rpcThread.requestStop();
		Thread.yield();
		try {
			// Blocks the caller until the worker thread has ended; an interrupt only prints the
			// stack trace and teardown continues.
			rpcThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		shutdownHttpClient();
		if (rpcThread != null) {
			rpcThread = null;
		}
		// Drops messages with code 0 that are still pending on mainHandler.
		mainHandler.removeMessages(0);
		System.gc();
	}

	public HttpClient getHttpClient() {
		return httpClient;
	}

	/**
	 * Full request URL: the base URL from buildBaseUrl followed by the signed query string. Throws
	 * TokenException when no token is stored and the action is not "/oauth/token/get". The passed
	 * params map gains the signing entries.
	 */
	public static String getAPIUrl(final String action,
								   final HashMap<String, Object> params) throws TokenException {
		return buildBaseUrl(action) + buildSignedQuery(action, params);
	}

	/**
	 * 切换网络状态
	 */
	public void switchNetworkType() {
		// Closes pooled connections under networkLock and drops the client; the worker builds a
		// new one for the next request.
		synchronized (networkLock) {
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
				httpClient = null;
			}
		}
	}

	/**
	 * 创建请求参数
	 */
	private HttpParams createHttpParams(boolean wifiConnected) {
		// Builds fresh parameters for the given network state: a 10 s connect timeout either way,
		// a socket timeout of 10 s on Wi-Fi and 20 s otherwise, and an 8192-byte buffer.
		BasicHttpParams httpParams = new BasicHttpParams();
		if (wifiConnected) {
			HttpConnectionParams.setConnectionTimeout(httpParams,
					TIMEOUT_CONNECTION_WIFI);

			HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT_SOCKET_WIFI);
		} else {
			HttpConnectionParams.setConnectionTimeout(httpParams,
					TIMEOUT_CONNECTION_2G);
			HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT_SOCKET_2G);
		}

		HttpConnectionParams.setSocketBufferSize(httpParams,
				SOCKET_BUFFER_SIZE);

		return httpParams;
	}

	/**
	 * Uses a thread-safe pooled connection manager so one client can be shared between the worker
	 * and the threads that cancel. Any exception while building is swallowed and null is returned;
	 * executeSync skips the call in that case.
	 */
	private HttpClient createHttpClient() {

		// httpParams is built once and reused by every later client, so timeouts follow the
		// network state at the first build or at the last updateNetworkType.
		if (httpParams == null) {
			httpParams = createHttpParams(wifiConnected);
		}
		HttpClient ret = null;

		try {
			SchemeRegistry schemeRegistry = new SchemeRegistry();
			// http on port 80 and https on 443; https checks the server's certificate and host name.
			schemeRegistry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			schemeRegistry.register(new Scheme("https", SSLSocketFactory
					.getSocketFactory(), 443));
			ClientConnectionManager cm = new ThreadSafeClientConnManager(
					httpParams, schemeRegistry);
			ret = new DefaultHttpClient(cm, httpParams);
			//添加默认头部
			ArrayList<Header> headers = new ArrayList<Header>();
			if (Utils.is2GNetwork(context)) {
				// 2G快速断开连接
				headers.add(new BasicHeader("Connection", "Close"));
			}
			// Set as default headers, so they go out with every request from this client; off 2G
			// the list is empty.
			ret.getParams().setParameter(ClientPNames.DEFAULT_HEADERS, headers);


		} catch (Exception e) {
		}

		return ret;
	}

	private void initHttpClient() {
		httpClient = createHttpClient();
	}

	/**
	 * 开始请求线程
	 */
	private void startRpcThread() {
		// Any exception or OutOfMemoryError while creating or starting the thread is swallowed.
		try {
			rpcThread = new HttpCommandThread(this);

			if (threadName != null) {
				rpcThread.setName(threadName);
			} else
				rpcThread.setName("RPC thread");

			rpcThread.start();
		} catch (Exception e) {
		} catch (OutOfMemoryError e) {
		}
	}

	/**
	 * 关闭httpclient
	 */
	private void shutdownHttpClient() {
		// Closes pooled connections under networkLock but keeps the reference. A blocked execute
		// on the worker then fails, and the worker nulls the field after a cancelled request so
		// that the next pass builds a new client.
		synchronized (networkLock) {
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
	}

	/**
	 * 生成请求ID
	 */
	public int generateRequestID() {
		// Ids start at 1 and rise by one per call.
		synchronized (requestIdLock) {
			int result = ++requestIdCounter;

			// Once the counter passes Integer.MAX_VALUE - 15 it restarts at 0. Example: a counter
			// of MAX-15 yields id MAX-14, which is over the limit, so the following call returns
			// 1. Ids stay positive and never overflow.
			if (requestIdCounter > Integer.MAX_VALUE - 15) {
				requestIdCounter = 0;
			}

			return result;
		}
	}

	/**
	 * Adding and notifying happen under the same lock the worker waits on, so notifyAll wakes it
	 * from the wait loop in processRequests.
	 */
	private void enqueueRequest(HttpRequest req) {
		synchronized (requestQueue) {
			requestQueue.add(req);
			requestQueue.notifyAll();
		}
	}

	/**
	 * Queued requests are reported with code -1 and dropped; listeners run on the calling thread
	 * while the queue lock is held. The running request is not removed. Its client is shut so the
	 * blocked call fails, and processRequests then sees the cancelled flag and reports -1 instead
	 * of its own result.
	 */
	public void cancelAll() {
		synchronized (requestQueue) {
			for (HttpRequest req : requestQueue) {
				if (req != null && req.responseListener != null) {
					notifyResponse(req, -1, null);
				}
			}

			requestQueue.clear();
		}

		synchronized (currentLock) {
			if (currentRequest != null) {
				shutdownHttpClient();
				// processRequests then reports -1 for the cancelled request and drops the client so
				// it is rebuilt.
				currentRequest.cancelled = true;
			}
		}
	}

	/**
	 * Looks in the queue first. A match is reported with -1 and removed, and the method returns at
	 * once, so the loop never continues after the removal. Only when nothing queued matches is the
	 * in-flight request checked. An unknown or finished id changes nothing.
	 */
	public void cancel(int requestId) {
		synchronized (requestQueue) {
			for (HttpRequest req : requestQueue) {
				if (req != null && req.requestId == requestId) {
					if (req.responseListener != null) {
						notifyResponse(req, -1, null);
					}

					requestQueue.remove(req);
					return;
				}
			}
		}

		synchronized (currentLock) {
			if (currentRequest != null
					&& currentRequest.requestId == requestId) {
				shutdownHttpClient();
				currentRequest.cancelled = true;
			}
		}
	}

	/**
	 * 执行get请求
	 *
	 * @param action    请求地址
	 * @param params    请求参数
	 * @param dataClass 返回类型
	 * @param listener  请求相应后回调监听器
	 */
	public int runGet(String action, HashMap<String, Object> params, Type dataClass,
					  OnResponseListener listener, OnRunGetListener runListener) {
		// isGet true makes the worker send a GET. A non-null result from runListener skips
		// the network and is reported with code -2.
		int requestId = this.generateRequestID();

		HttpRequest req = new HttpRequest(requestId);
		req.isGet = true;
		req.url = action;
		req.responseType = dataClass;
		req.params = params;
		req.responseListener = listener;
		req.runListener = runListener;
		// Returns the id to pass to cancel; the request runs later on the worker. The params map
		// is kept by reference and gains appKey, token, versionCode and timestamp entries when the
		// URL is built.
		enqueueRequest(req);

		return requestId;
	}

	public int runPost(String action, HashMap<String, Object> params, Object body, Type dataClass,
					   OnResponseListener listener) {
		// Same flow as runGet but without a run listener; params go into the signed query string,
		// while body becomes the JSON entity.
		int requestId = this.generateRequestID();

		HttpRequest req = new HttpRequest(requestId);
		// isGet false makes the worker send a POST with the body as JSON.
		req.isGet = false;
		req.url = action;
		req.responseType = dataClass;
		req.params = params;
		req.body = body;
		req.responseListener = listener;
		enqueueRequest(req);

		return requestId;
	}

	/**
	 * Runs on the calling thread with a client of its own, outside the queue, the locks and
	 * cancel. Returns null on any exception, including a missing token.
	 */
	public <T> T runGetSync(String action, HashMap<String, Object> params, Type dataClass) {
		return executeSync(action, params, null, dataClass, true);
	}

	public <T> T runPostSync(String action, HashMap<String, Object> params, Object body, Type dataClass) {
		return executeSync(action, params, body, dataClass, false);
	}

	/**
	 * Example: host value H and action "user/login" give H + "user/login.do?", and the signed
	 * query is appended after it.
	 */
	private static String buildBaseUrl(String action) {
		Config config = YQEngine.singleton().getConfig();
		return config.getHost() + action + ".do" + "?";
	}

	/**
	 * Handles exactly one request per call: it waits for one, sends it and notifies its listener.
	 */
	public static void runRequestLoop(HttpCommand comm) {
		comm.processRequests();
	}

	/**
	 * 取出并执行一个请求, 然后通知结果
	 */
	private void processRequests()
	{
		Object target = null;
		// Code used when nothing else sets one, for example when the parse result is null or
		// carries no status.
		int resultCode = 100;
		try {
			// Try to get a request from the pool
			synchronized (this.requestQueue) {
				// The loop re-checks after each wakeup; the worker sleeps here until
				// enqueueRequest notifies.
				while (this.requestQueue.isEmpty()) {
					this.requestQueue.wait();
				}
				// Locks are always taken in the order requestQueue, currentLock, networkLock, both
				// here and in cancel, cancelAll and the catch blocks, so no lock cycle forms.
				synchronized (this.currentLock) {
					this.currentRequest = this.requestQueue.poll();
					if (this.currentRequest == null) {
						return;
					}
				}
			}
			// Rebuilds a client that was dropped after a cancel or by switchNetworkType. Then
			// compares the Wi-Fi state with the last value seen; on a change, updateNetworkType
			// adjusts params and headers before the request goes out.
			synchronized (this.networkLock) {
				if (this.httpClient == null) {
					initHttpClient();
				}
				boolean curType = Utils.networkIsAvailable(this.context,
						ConnectivityManager.TYPE_WIFI);
				if (this.wifiConnected != curType) {
					updateNetworkType(curType);
					this.wifiConnected = curType;
				}
			}
			// A run listener sees the params before the signing entries are added; a non-null
			// return is reported with code -2, and no request is sent.
			if (this.currentRequest.runListener != null) {
				target = this.currentRequest.runListener.onRunGet(this.currentRequest.params);
			}
			if (target == null) {
				// Throws TokenException before any network work if the token is missing; that case
				// reports 100.
				String httpUrl = getAPIUrl(this.currentRequest.url, this.currentRequest.params);
				HttpRequestBase httpRequest = null;
				if (this.currentRequest.isGet) {
					httpRequest = new HttpGet(httpUrl);

				} else {
					httpRequest = new HttpPost(httpUrl);
					String jsparams = null;
					if (this.currentRequest.body != null) {
						jsparams = this.gson.toJson(this.currentRequest.body);
					}
					if(jsparams != null){
						((HttpPost) httpRequest).setEntity(new StringEntity( jsparams, "UTF-8"));
					}
				}
				httpRequest.setHeader("Content-Type", "application/json");

				httpRequest.setHeader("charset", "UTF-8");
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				// BasicResponseHandler returns the body as a string for a status below 300 and
				// throws HttpResponseException otherwise.
				String responseBody = this.httpClient.execute(httpRequest, responseHandler);
				target = this.gson.fromJson(responseBody,
						this.currentRequest.responseType);
				if (target == null) {
					resultCode = 100;
				} else {
					// responseType must deserialize to a CommonRes type; any other type makes this
					// cast throw, and the generic Exception clause reports 100. On success the
					// code is the status field, so a body with status 0 reports 0.
					CommonRes curRes = (CommonRes) target;
					if (curRes.getStatus() != null) {
						resultCode = curRes.getStatus().intValue();
					} else {
						resultCode = 100;
					}
				}
			}else{
				resultCode = -2;
			}
		} catch (ConnectTimeoutException e) {
			// Each catch below follows one pattern: pick a code, use -1 instead if the request was
			// cancelled and drop the client, notify, then re-check the flag under currentLock and
			// clear currentRequest. A connect timeout reports 201. It must be caught before
			// IOException because it is a subclass of it.
			e.printStackTrace();
			resultCode = -1;
			synchronized (this.networkLock) {
				if (this.currentRequest != null && this.currentRequest.cancelled) {
					this.httpClient = null;
				} else {
					resultCode = 201;
				}
			}
			notifyResponse(this.currentRequest, resultCode, target);
			// cancelled is read again under currentLock so a cancel that arrived during notification
			// still drops the client. Clearing currentRequest here stops cancel from shutting a
			// client that has already finished.
			synchronized (this.currentLock) {
				synchronized (this.networkLock) {
					if (this.currentRequest != null && this.currentRequest.cancelled) {
						this.httpClient = null;
					}
				}
				this.currentRequest = null;
			}
			return;
		} catch (HttpResponseException e) {
			// An error status from the server reports 202.
			e.printStackTrace();
			resultCode = -1;
			synchronized (this.networkLock) {
				if (this.currentRequest != null && this.currentRequest.cancelled) {
					this.httpClient = null;
				} else {
					resultCode = 202;
				}
			}
			notifyResponse(this.currentRequest, resultCode, target);
			synchronized (this.currentLock) {
				synchronized (this.networkLock) {
					if (this.currentRequest != null && this.currentRequest.cancelled) {
						this.httpClient = null;
					}
				}
				this.currentRequest = null;
			}
			return;
		} catch (UnknownHostException e) {
			// An unknown host reports 202 as well.
			e.printStackTrace();
			resultCode = -1;
			synchronized (this.networkLock) {
				if (this.currentRequest != null && this.currentRequest.cancelled) {
					this.httpClient = null;
				} else {
					resultCode = 202;
				}
			}
			notifyResponse(this.currentRequest, resultCode, target);
			synchronized (this.currentLock) {
				synchronized (this.networkLock) {
					if (this.currentRequest != null && this.currentRequest.cancelled) {
						this.httpClient = null;
					}
				}
				this.currentRequest = null;
			}
			return;
		} catch (SocketException e) {
			// Socket errors report 200. When cancel has shut the client mid-call, the failure
			// lands in one of these IO clauses, and the cancelled flag turns it into -1.
			e.printStackTrace();
			resultCode = 200;
			synchronized (this.networkLock) {
				if (this.currentRequest != null && this.currentRequest.cancelled) {
					this.httpClient = null;
					resultCode = -1;
				}
			}
			notifyResponse(this.currentRequest, resultCode, target);
			synchronized (this.currentLock) {
				synchronized (this.networkLock) {
					if (this.currentRequest != null && this.currentRequest.cancelled) {
						this.httpClient = null;
					}
				}
				this.currentRequest = null;
			}
			return;
		} catch (IOException e) {
			// Any other IOException also reports 200.
			e.printStackTrace();
			resultCode = -1;
			synchronized (this.networkLock) {
				if (this.currentRequest != null && this.currentRequest.cancelled) {
					this.httpClient = null;
				} else {
					resultCode = 200;
				}
			}
			notifyResponse(this.currentRequest, resultCode, target);
			synchronized (this.currentLock) {
				synchronized (this.networkLock) {
					if (this.currentRequest != null && this.currentRequest.cancelled) {
						this.httpClient = null;
					}
				}
				this.currentRequest = null;
			}
			return;
		} catch (IllegalStateException e) {
			// IllegalStateException reports 101.
			e.printStackTrace();
			resultCode = 101;
			synchronized (this.networkLock) {
				if (this.currentRequest != null && this.currentRequest.cancelled) {
					this.httpClient = null;
					resultCode = -1;
				}
			}
			notifyResponse(this.currentRequest, resultCode, target);
			synchronized (this.currentLock) {
				synchronized (this.networkLock) {
					if (this.currentRequest != null && this.currentRequest.cancelled) {
						this.httpClient = null;
					}
				}
				this.currentRequest = null;
			}
			return;
		} catch (InterruptedException e) {
			// Reached when the wait on the queue is interrupted. currentRequest is still null
			// then, because every pass clears it, so notifyResponse does nothing.
			e.printStackTrace();
			resultCode = -1;
			synchronized (this.networkLock) {
				if (this.currentRequest != null && this.currentRequest.cancelled) {
					this.httpClient = null;
				} else {
					resultCode = 101;
				}
			}
			notifyResponse(this.currentRequest, resultCode, target);
			synchronized (this.currentLock) {
				synchronized (this.networkLock) {
					if (this.currentRequest != null && this.currentRequest.cancelled) {
						this.httpClient = null;
					}
				}
				this.currentRequest = null;
			}
			return;
		} catch (JsonParseException e) {
			// Malformed JSON, a missing token and the linkage errors below all report 100, like an
			// empty response.
			e.printStackTrace();
			resultCode = 100;
			synchronized (this.networkLock) {
				if (this.currentRequest != null && this.currentRequest.cancelled) {
					this.httpClient = null;
					resultCode = -1;
				}
			}
			notifyResponse(this.currentRequest, resultCode, target);
			synchronized (this.currentLock) {
				synchronized (this.networkLock) {
					if (this.currentRequest != null && this.currentRequest.cancelled) {
						this.httpClient = null;
					}
				}
				this.currentRequest = null;
			}
			return;
		} catch (TokenException e) {
			e.printStackTrace();
			resultCode = 100;
			synchronized (this.networkLock) {
				if (this.currentRequest != null && this.currentRequest.cancelled) {
					this.httpClient = null;
					resultCode = -1;
				}
			}
			notifyResponse(this.currentRequest, resultCode, target);
			synchronized (this.currentLock) {
				synchronized (this.networkLock) {
					if (this.currentRequest != null && this.currentRequest.cancelled) {
						this.httpClient = null;
					}
				}
				this.currentRequest = null;
			}
			return;
		} catch (IncompatibleClassChangeError e) {
			e.printStackTrace();
			resultCode = 100;
			synchronized (this.networkLock) {
				if (this.currentRequest != null && this.currentRequest.cancelled) {
					this.httpClient = null;
					resultCode = -1;
				}
			}
			notifyResponse(this.currentRequest, resultCode, target);
			synchronized (this.currentLock) {
				synchronized (this.networkLock) {
					if (this.currentRequest != null && this.currentRequest.cancelled) {
						this.httpClient = null;
					}
				}
				this.currentRequest = null;
			}
			return;
		} catch (GenericSignatureFormatError e) {
			e.printStackTrace();
			resultCode = 100;
			synchronized (this.networkLock) {
				if (this.currentRequest != null && this.currentRequest.cancelled) {
					this.httpClient = null;
					resultCode = -1;
				}
			}
			notifyResponse(this.currentRequest, resultCode, target);
			synchronized (this.currentLock) {
				synchronized (this.networkLock) {
					if (this.currentRequest != null && this.currentRequest.cancelled) {
						this.httpClient = null;
					}
				}
				this.currentRequest = null;
			}
			return;
		} catch (Exception e) {
			// Remaining exceptions and errors also report 100.
			e.printStackTrace();
			resultCode = 100;
			synchronized (this.networkLock) {
				if (this.currentRequest != null && this.currentRequest.cancelled) {
					this.httpClient = null;
					resultCode = -1;
				}
			}
			notifyResponse(this.currentRequest, resultCode, target);
			synchronized (this.currentLock) {
				synchronized (this.networkLock) {
					if (this.currentRequest != null && this.currentRequest.cancelled) {
						this.httpClient = null;
					}
				}
				this.currentRequest = null;
			}
			return;
		} catch (Error e) {
			e.printStackTrace();
			resultCode = 100;
			synchronized (this.networkLock) {
				if (this.currentRequest != null && this.currentRequest.cancelled) {
					this.httpClient = null;
					resultCode = -1;
				}
			}
			notifyResponse(this.currentRequest, resultCode, target);
			synchronized (this.currentLock) {
				synchronized (this.networkLock) {
					if (this.currentRequest != null && this.currentRequest.cancelled) {
						this.httpClient = null;
					}
				}
				this.currentRequest = null;
			}
			return;
		} catch (Throwable e) {
			// Only throwables that are neither Exception nor Error reach here; the listener is
			// notified and the throwable is rethrown.
			resultCode = 100;
			synchronized (this.networkLock) {
				if (this.currentRequest != null && this.currentRequest.cancelled) {
					this.httpClient = null;
					resultCode = -1;
				}
			}
			notifyResponse(this.currentRequest, resultCode, target);
			synchronized (this.currentLock) {
				synchronized (this.networkLock) {
					if (this.currentRequest != null && this.currentRequest.cancelled) {
						this.httpClient = null;
					}
				}
				this.currentRequest = null;
			}
			throw e;
		}
		// Normal completion. A request cancelled while it ran still reports -1 instead of the
		// parsed result, and its client is dropped.
		synchronized (this.networkLock) {
			if (this.currentRequest != null && this.currentRequest.cancelled) {
				this.httpClient = null;
				resultCode = -1;
			}
		}
		notifyResponse(this.currentRequest, resultCode, target);
		synchronized (this.currentLock) {
			synchronized (this.networkLock) {
				if (this.currentRequest != null && this.currentRequest.cancelled) {
					this.httpClient = null;
				}
			}
			this.currentRequest = null;
		}
	}


	/**
	 * 更新网络状态
	 */
	private void updateNetworkType(boolean wifiConnected) {
		// Only acts when a client exists. The new params replace httpParams for clients built
		// later; the running client keeps the params it was built with. Its default headers are
		// replaced in place, so leaving 2G removes the Close header because the list is then
		// empty.
		if (httpClient != null) {
			httpParams = createHttpParams(wifiConnected);
			SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));

			//添加默认头部
			ArrayList<Header> headers = new ArrayList<Header>();
			if (Utils.is2GNetwork(context)) {
				// 2G快速断开连接
				headers.add(new BasicHeader("Connection", "Close"));
			}
			httpClient.getParams().setParameter(ClientPNames.DEFAULT_HEADERS, headers);
		}
	}

	/**
	 * Builds and shuts down a separate client on every call. It shares no connections or state
	 * with the worker and cannot be cancelled. GenericSignatureFormatError and any Exception give
	 * null.
	 */
	private <T> T executeSync(String action, HashMap<String, Object> params, Object body,
							  Type dataClass, boolean isget) {
		T ret = null;

		HttpClient httpClient = createHttpClient();
		if (httpClient != null) {
			try {
				String httpUrl = getAPIUrl(action, params);
				HttpRequestBase httpRequest = null;

				if (isget) {
					httpRequest = new HttpGet(httpUrl);
				} else {
					//post
					httpRequest = new HttpPost(httpUrl);

					String jsparams = null;

					if (body != null) {
						jsparams = gson.toJson(body);
					}

					if (jsparams != null) {
						// UTF-8, as on the queued path.
						StringEntity entity = new StringEntity(jsparams, "UTF-8");
						((HttpPost) httpRequest).setEntity(entity);
					}
				}

				//设置头部
				httpRequest.setHeader("Accept", "application/json");
				httpRequest.setHeader("Content-type", "application/json");

				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				String str = httpClient.execute(httpRequest, responseHandler);

				ret = gson.fromJson(str, dataClass);
			} catch (GenericSignatureFormatError e) {
				e.printStackTrace();
				ret = null;
			} catch (Exception e) {
				e.printStackTrace();
				ret = null;
			}
			// Runs after success or a caught failure, releasing the connections of this one-off
			// client.
			httpClient.getConnectionManager().shutdown();
		}

		return ret;

	}

	/**
	 * Adds appKey, an optional token, versionCode and a millisecond timestamp to params, creating
	 * the map when it is null. Then joins "key=value" pairs with "&" and appends "&sign=" with an
	 * HMAC over the values.
	 */
	private static String buildSignedQuery(String action,
										   HashMap<String, Object> params) throws TokenException {
		Config config = YQEngine.singleton().getConfig();
		String token = config.getToken();

		if (params == null) {
			params = new HashMap<String, Object>();
		}

		// 设置参数
		params.put("appKey", config.getAppKey());

		// Without a stored token only the "/oauth/token/get" action may proceed; any other action
		// throws TokenException.
		if (token != null) {
			params.put("token", token);
		} else if (!"/oauth/token/get".equals(action)) {
			throw new TokenException("token is null");
		}

		params.put("versionCode", config.getVersionCode());
		params.put("timestamp", String.valueOf((new Date()).getTime()));

		// 计算签名
		String query = null;
		String signedStr = null;
		ArrayList<String> strs = new ArrayList<String>();

		Iterator<Map.Entry<String, Object>> iter = params.entrySet().iterator();
		String key;
		String val;

		if (iter != null) {
			Map.Entry<String, Object> entry;
			while (iter.hasNext()) {
				entry = iter.next();
				// Entries with a null value, or an empty key or value string, are left out of both
				// the query and the signature. Pair order follows HashMap iteration and is not
				// sorted; only the signed values are sorted.
				if (entry != null && entry.getValue() != null) {
					key = entry.getKey();
					val = entry.getValue().toString();

					if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(val)) {
						// Only values enter the signature, not keys.
						strs.add(val);
						if (query == null) {
							query = key + "=" + val;
						} else {
							query += "&" + key + "=" + val;
						}
					}
				}
			}

			Collections.sort(strs, new StringComparator());

			// The signed string is appSecret, then the sorted values after Utils.paramURIDecode,
			// then appSecret again, and appSecret is also the HMAC key. Example: sorted values v1,
			// v2 give appSecret+v1+v2+appSecret.
			String raw = config.getAppSecret();
			for (String str : strs) {
				raw += Utils.paramURIDecode(str);
			}

			raw += config.getAppSecret();

			try {
				signedStr = Sha1Util.calculateRFC2104HMAC(raw,
						config.getAppSecret());
			} catch (Exception e) {
				e.printStackTrace();
				// If the HMAC step throws, the raw string itself is sent as sign.
				signedStr = raw;
			}

			// Values go into the query as they are, with no encoding at this step.
			query += "&" + "sign" + "=" + signedStr;
		}

		return query;
	}

	/**
	 * Calls onResponse at once on the current thread, which is the worker or the caller of cancel
	 * or cancelAll. Then posts an HttpResponseTask with the same code, request and object to
	 * mainHandler. A request without a listener gets neither.
	 */
	private void notifyResponse(HttpRequest req, int resultCode, Object obj) {
		if (req != null && req.responseListener != null) {
			req.responseListener.onResponse(req.requestId, resultCode, obj);
			mainHandler.post(new HttpResponseTask(this, resultCode, req, obj));
		}
	}

	/**
	 * Static entry that forwards to the message looper set in init, under the given name.
	 */
	public static void dispatchMessageFor(HttpCommand comm, String name,Message msg) {
		comm.dispatchMessage(name, msg);
	}

	private void dispatchMessage(String name, Message msg) {
		messageLooper.sendMessage(name, msg);
	}

    /**
     * Codes from this file: the response status on success, -1 for cancelled, -2 when a run
     * listener supplied the result, 100 for parse, token and other failures, and 101, 200, 201 or
     * 202 for the cases in processRequests.
     */
    public interface OnResponseListener
    {
        public void onResponse(int requestId, int resultCode, Object obj);

        public void afterResponse(int requestId, int resultCode, Object obj, Bundle args);
    }

    /**
     * Lets a GET be answered without the network; a non-null return becomes the result with code
     * -2.
     */
    public interface OnRunGetListener
    {
        public Object onRunGet(HashMap<String, Object> params);
    }
}
