/*
 * Relays page-load progress and page titles from the WebView to the listener of its WebViewEx,
 * passing the WebViewEx rather than the raw WebView. The relay is skipped when no listener is set.
 * Requests to show or hide a custom view are overridden with empty bodies.
 */
package com.obsalor.youqu.view;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebViewChromeClient extends WebChromeClient {
    final WebViewEx webViewEx;

    private WebViewChromeClient(WebViewEx webViewEx) {
        this.webViewEx = webViewEx;
    }

    // The second parameter is unused; it only marks the constructor the owning view calls.
    public WebViewChromeClient(WebViewEx webViewEx, WebViewChromeClient unused) {
        this(webViewEx);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The base handling runs first, then the listener is told; newProgress is the WebView's 0
        // to 100 load percentage.
        super.onProgressChanged(view, newProgress);
        if(WebViewEx.getYQWebViewListener(this.webViewEx) != null) {
            WebViewEx.getYQWebViewListener(this.webViewEx).onProgressChanged(this.webViewEx, newProgress);
        }

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if(WebViewEx.getYQWebViewListener(this.webViewEx) != null) {
            WebViewEx.getYQWebViewListener(this.webViewEx).onReceivedTitle(this.webViewEx, title);
        }

    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
    }

    @Override
    public void onHideCustomView() {
    }
}
