package app.sdk.framework.webview.api

import android.content.Context
import android.webkit.WebView
import app.sdk.framework.webview.config.WebViewConfig

/** Makes the WebViews of a pool. */
interface HostContext {
    fun create(context: Context, isFirstGet: Boolean): WebView
}

/** Hears each time a pool hands out a WebView: whether it was the first, from the cache, and how long it took. */
interface WebViewListener {
    fun monitorGetWebViewCache(isFirstGet: Boolean, fromCache: Boolean, executionTime: Long, config: WebViewConfig?)
}

/** Pools of WebViews by name. */
interface WebViewProvider {
    fun createWebView(context: Context?, name: String?): WebView?
    fun configure(name: String?, config: WebViewConfig?): WebViewProvider
    fun setListener(listener: WebViewListener?): WebViewProvider
}
