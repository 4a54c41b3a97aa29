/*
 * Routes navigation and load events from a WebViewEx's WebView to the WebViewEx's listener. Each
 * URL is first parsed by YQUrl. A parsed URL either starts an intent directly or goes to
 * shouldLoadingBTUrl, and any other URL goes to the generic shouldOverrideUrlLoading callback.
 * When the WebViewEx asks for it, each finished page also runs a script before the listener hears
 * of the finish.
 */
package com.obsalor.youqu.view;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obsalor.youqu.util.YQUrl;

public class WebViewPageClient extends WebViewClient {
    final WebViewEx webViewEx;

    private WebViewPageClient(WebViewEx webViewEx) {
        this.webViewEx = webViewEx;
    }

    // The second parameter is unused; it only marks the constructor the owning view calls.
    public WebViewPageClient(WebViewEx webViewEx, WebViewPageClient unused) {
        this(webViewEx);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // When parser returns null, the URL is handed to the listener's generic callback below
        // instead.
        YQUrl btUrl = YQUrl.parser(url);
        boolean result = false;
        // Without a listener nothing is handled here, not even intent URLs, and returning false
        // lets the WebView load the URL itself.
        if(WebViewEx.getYQWebViewListener(this.webViewEx) != null) {
            if(btUrl != null) {
                if(btUrl.isIntentWithNoResult()) {
                    btUrl.startIntent(WebViewEx.getViewContext(this.webViewEx));
                    // Returning true stops the WebView from loading this URL, because the intent
                    // was started instead.
                    result = true;
                } else {
                    result = WebViewEx.getYQWebViewListener(this.webViewEx).shouldLoadingBTUrl(this.webViewEx, btUrl);
                }
            } else {
                result = WebViewEx.getYQWebViewListener(this.webViewEx).shouldOverrideUrlLoading(this.webViewEx, url);
            }
        }

        return result;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if(WebViewEx.getYQWebViewListener(this.webViewEx) != null) {
            WebViewEx.getYQWebViewListener(this.webViewEx).onPageStarted(this.webViewEx, url, favicon);
        }

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if(WebViewEx.isNeedLoadJS(this.webViewEx)) {
            // Passes the rendered body height to the page-side MyApp.resize. This runs before the
            // listener's onPageFinished, so the listener sees the page after the request was sent.
            view.loadUrl("javascript:MyApp.resize(document.body.getBoundingClientRect().height)");
        }

        super.onPageFinished(view, url);
        if(WebViewEx.getYQWebViewListener(this.webViewEx) != null) {
            WebViewEx.getYQWebViewListener(this.webViewEx).onPageFinished(this.webViewEx, url);
        }

    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        if(WebViewEx.getYQWebViewListener(this.webViewEx) != null) {
            WebViewEx.getYQWebViewListener(this.webViewEx).onLoadResource(this.webViewEx, url);
        }

    }
}
