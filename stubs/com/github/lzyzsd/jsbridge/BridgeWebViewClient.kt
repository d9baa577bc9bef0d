// Stands in for the JsBridge library's WebView client (com.github.lzyzsd:JsBridge, served only by JitPack): it
// hands the page's bridge messages (see BridgeWebView) to the bridge and leaves every other page event to the
// WebViewClient it extends. Own code, written from the app's calls.
package com.github.lzyzsd.jsbridge

import android.webkit.WebView
import android.webkit.WebViewClient

open class BridgeWebViewClient(private val webView: BridgeWebView) : WebViewClient() {

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url != null && webView.handleMessageUrl(url)) return true
        @Suppress("DEPRECATION")
        return super.shouldOverrideUrlLoading(view, url)
    }
}
