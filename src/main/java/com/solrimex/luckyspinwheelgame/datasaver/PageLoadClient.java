/*
 * Injects the bridge script into each page as it starts loading by loading the URL from
 * WebBridge.buildScript into the same WebView.
 */
package com.solrimex.luckyspinwheelgame.datasaver;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PageLoadClient extends WebViewClient {
    @Override
    public void onPageStarted(final WebView webView, final String url, final Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        webView.loadUrl(WebBridge.buildScript());
    }
}
