package com.obsalor.youqu.view;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;

import com.obsalor.youqu.util.YQUrl;

/**
 * Single receiver for WebViewEx events. onDownloadStart receives the WebView DownloadListener
 * arguments unchanged, and only while this listener is set.
 */
public interface WebViewEx$YQWebViewListener{
		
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
