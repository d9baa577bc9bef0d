/*
 * Bridges WebView chrome events to the host. Page load progress goes to the WebViewCallback,
 * console messages are logged in debug builds, and page titles are copied to the activity once
 * setTitleEnabled(true) has been called.
 */
package com.tt.ug.alvenix.game;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import api.reward.callback.WebViewCallback;

public final class AlveNixChromeClient extends WebChromeClient {

    private static final String TAG = "AlveNixWebChromeClient";
    private Activity activity;
    private WebView webView;
    private WebViewCallback progressListener;
    /**
     * Defaults to false, so received titles are ignored until setTitleEnabled turns this on.
     */
    private boolean titleEnabled;

    public AlveNixChromeClient(WebView webView, Activity activity,
                                WebViewCallback listener) {
        this.activity = activity;
        this.webView = webView;
        this.progressListener = listener;
    }

    public final void setTitleEnabled(boolean enable) {
        this.titleEnabled = enable;
    }

    @Override  // android.webkit.WebChromeClient
    public final void onConsoleMessage(String message, int line, String sourceId) {
        if (Logger2.isDebug()) {
            Logger2.logDebug(TAG, message + " -- line " + line);
        }
    }

    @Override
    public final void onProgressChanged(WebView view, int mewProgress) {
        // Read once into a local; a null callback means progress updates are dropped.
        WebViewCallback listener = this.progressListener;
        if (listener != null) {
            listener.updateProgress(view, mewProgress);
        }
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        Activity hostActivity = this.activity;
        if (titleEnabled && hostActivity != null) {
            // Null or empty titles are skipped, so the activity keeps its previous title.
            if (!TextUtils.isEmpty(title)) {
                hostActivity.setTitle(title);
            }
        }
    }
}
