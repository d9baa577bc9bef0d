package app.sdk.framework.webview.util

import android.webkit.WebView
import java.util.Collections
import java.util.WeakHashMap

/** Remembers the WebViews a pool made. */
object PooledViewChecker {
    private val pooled = Collections.newSetFromMap(WeakHashMap<WebView, Boolean>())

    @JvmStatic
    fun isPooled(webView: WebView) = webView in pooled

    fun add(webView: WebView) = pooled.add(webView)
}
