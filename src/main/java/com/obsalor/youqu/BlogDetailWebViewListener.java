/*
 * Receives web-view events for the blog detail page. Most callbacks are empty and the
 * page-finished callback only logs. Every ordinary link is loaded back into the same view, and a
 * parsed YQUrl starts its own intent from the activity.
 */
package com.obsalor.youqu;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;

import com.obsalor.youqu.util.YQLog;
import com.obsalor.youqu.util.YQUrl;
import com.obsalor.youqu.view.WebViewEx;
import com.obsalor.youqu.view.WebViewEx.YQWebViewListener;

public class BlogDetailWebViewListener implements YQWebViewListener {
    final BlogDetailActivity activity;

    public BlogDetailWebViewListener(BlogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebViewEx view, String url, Bitmap bmp) {
    }

    @Override
    public void onPageFinished(WebViewEx view, String url) {
        YQLog.e("BlogDetailActivity", "onPageFinished");
    }

    @Override
    public void onLoadResource(WebViewEx view, String url) {
    }

    @Override
    public void onReceivedTitle(WebViewEx view, String title) {
    }

    @Override
    public void onProgressChanged(WebViewEx view, int newProgress) {
    }

    @Override
    public void onDownloadStart(String url, String userAgent,
            String contentDisposition, String mimetype, long contentLength) {
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
    }

    @Override
    public void onHideCustomView() {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebViewEx view, String url) {
        // Returning true after loading the URL keeps navigation inside this WebViewEx.
        view.loadUrl(url);
        return true;
    }

    @Override
    public boolean shouldLoadingBTUrl(WebViewEx view, YQUrl btUrl) {
        // A null YQUrl returns false and starts no intent; otherwise startIntent runs with the
        // activity as context and true is returned.
        if (btUrl == null)
            return false;
        btUrl.startIntent(activity);
        return true;
    }

}
