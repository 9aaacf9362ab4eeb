/*
 * A WebView whose three constructors all run setup. Setup enables JavaScript, exposes a WebBridge
 * to page scripts as "mintBridge" and installs PageLoadClient, so every page load injects the
 * bridge script.
 */
package com.solrimex.luckyspinwheelgame.datasaver;

import android.app.Application;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BridgeWebView extends WebView {
    private WebBridge bridge;

    public BridgeWebView(final Application application) {
        super(application);
        this.setup(application);
    }

    private void setup(final Application application) {
        this.bridge = new WebBridge(application, this);
        this.getSettings().setJavaScriptEnabled(true);
        // The interface is added during construction, before any page loads, so scripts on the
        // first page can already reach it.
        this.addJavascriptInterface(this.bridge, "mintBridge");
        this.setWebViewClient(new PageLoadClient());
    }

    public BridgeWebView(final Application application, final AttributeSet attrs) {
        super(application, attrs);
        this.setup(application);
    }

    public BridgeWebView(final Application application, final AttributeSet attrs, final int defStyleAttr) {
        super(application, attrs, defStyleAttr);
        this.setup(application);
    }
}
