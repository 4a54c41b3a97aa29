/*
 * A WebView that installs its own chrome and page clients, and itself as download listener, at
 * construction. It forwards downloads and scroll changes to listeners set by callers. Touch
 * handling passes through to WebView, but any exception thrown there is swallowed and the event is
 * reported as not handled. The YQWebViewListener, the needLoadJS flag and the construction context
 * are read through static accessors that take the view. Download and scroll events that arrive
 * before their listener is set are dropped.
 */
package com.obsalor.youqu.view;

import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import com.obsalor.youqu.util.YQUrl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;

public class WebViewEx extends WebView implements 
			View.OnTouchListener, DownloadListener{
	public static final String TAG = "WebViewEx";
	
	private WebViewEx.YQWebViewListener yqWebViewListener;
	
	private WebViewEx.OnScrollChangedListener scrollChangedListener;
	
	/**
	 * Kept apart from getContext so that getViewContext returns exactly the context passed to the
	 * constructor.
	 */
	private Context context;
	
	private boolean needLoadJS = false;

	public WebViewEx(Context context) {
		super(context);
		this.context=context;
		
		init();
	}
	
	public WebViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		
		init();
	}
	
	public WebViewEx(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		this.context=context;
		
		init();
	}
	
	/**
	 * 供客户端类读取状态。
	 */
	public static boolean isNeedLoadJS(WebViewEx view){
		return view.needLoadJS;
	}
	
	public static WebViewEx.YQWebViewListener getYQWebViewListener(WebViewEx view){
		return view.yqWebViewListener;
	}
	
	public static Context getViewContext(WebViewEx view){
		return view.context;
	}
	
	private void init(){
		
        // Both clients are built with this view and a null second argument. A caller that sets its
        // own client afterwards replaces these.
        setWebChromeClient(new WebViewChromeClient(this, null)); 
		setWebViewClient(new WebViewPageClient(this, null));
		setDownloadListener(this);
	}
	
	public void setYQWebViewListener(WebViewEx.YQWebViewListener listener){
		yqWebViewListener = listener;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		
		// Downloads are only forwarded; with no listener set, a download request does nothing.
		if(yqWebViewListener != null)
			yqWebViewListener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any exception from WebView's touch handling is caught, and the method then returns
		// false, reporting the event as not consumed.
		try {
			return super.onTouchEvent(event);
		} catch (IllegalArgumentException e1) {
		} catch (Exception e) {
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		try {
			// Uses the same guard for interception. Returning false after an exception leaves the
			// event uncaptured.
			return super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException e1) {
		} catch (Exception e) {
		}
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	
	/**
	 * Only stores the flag, which is read back through isNeedLoadJS.
	 */
	public void setNeedLoadJS(boolean needLoadJS){
		this.needLoadJS = needLoadJS;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// After the superclass has handled the change, the listener receives the new left and top
		// offsets followed by the previous ones.
		super.onScrollChanged(l, t, oldl, oldt);
		
		if(scrollChangedListener != null){
			scrollChangedListener.OnScrollChanged(l, t, oldl, oldt);
		}
	}
	
	public void setOnScrollChangedListener(WebViewEx.OnScrollChangedListener listener){
		scrollChangedListener = listener;
	}

    public interface OnScrollChangedListener{
    	public void OnScrollChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * Within this class, onDownloadStart is the only method called on this listener.
     */
    public interface YQWebViewListener{

    		/**
    		 * 加载资源。
    		 * @param view
    		 * @param url
    		 */
    		public void onLoadResource(WebViewEx view, String url);

    		/**
    		 * 重载加载URL。
    		 * @param view
    		 * @param url
    		 * @return
    		 */
    		public boolean shouldOverrideUrlLoading(WebViewEx view, String url);

    		/**
    		 * 页面开始加载。
    		 * @param view
    		 * @param url
    		 * @param favicon
    		 */
    		public void onPageStarted(WebViewEx view, String url, Bitmap favicon);

    		/**
    		 * 页面加载结束。
    		 * @param view
    		 * @param url
    		 */
    		public void onPageFinished(WebViewEx view, String url);

    		public boolean shouldLoadingBTUrl(WebViewEx view, YQUrl url);

    		/**
    		 * 进度条更改。
    		 * @param view
    		 * @param progress
    		 */
    		public void onProgressChanged(WebViewEx view, int progress);

    		/**
    		 * 收到标题。
    		 * @param view
    		 * @param title
    		 */
    		public void onReceivedTitle(WebViewEx view, String title);

    		/**
    		 * 显示布局。
    		 * @param layout
    		 * @param shower
    		 */
    		public void onShowCustomView(View layout, WebChromeClient.CustomViewCallback shower);

    		/**
    		 * 关闭布局。
    		 */
    		public void onHideCustomView();

    		/**
    		 * 下载开始。
    		 * @param url
    		 * @param userAgent
    		 * @param contentDisposition
    		 * @param mimetype
    		 * @param contentLength
    		 */
    		public void onDownloadStart(String url, String userAgent, String contentDisposition,
    	            String mimetype, long contentLength);
    	}
}
