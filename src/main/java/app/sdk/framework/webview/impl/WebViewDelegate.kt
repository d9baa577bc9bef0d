package app.sdk.framework.webview.impl

import android.content.Context
import android.os.SystemClock
import android.webkit.WebView
import app.sdk.framework.webview.api.WebViewListener
import app.sdk.framework.webview.api.WebViewProvider
import app.sdk.framework.webview.config.WebViewConfig
import app.sdk.framework.webview.util.PooledViewChecker

/**
 * The pools behind WebViewFactory. A WebView is handed out from its pool's cache when one is
 * ready, else made on the spot; a pool that reuses then makes the next ones ahead, up to its size.
 */
class WebViewDelegate(context: Context?) : WebViewProvider {
    private val context = context?.applicationContext
    private val configs = HashMap<String, WebViewConfig>()
    private val served = HashSet<String>()
    private var listener: WebViewListener? = null

    override fun createWebView(context: Context?, name: String?): WebView? {
        val config = configs[name] ?: return null
        val factory = config.factory ?: return null
        val start = SystemClock.elapsedRealtime()
        val isFirstGet = served.add(name!!)
        val cached = config.cacheList.removeFirstOrNull()
        val webView = cached ?: factory.create(context ?: this.context ?: return null, isFirstGet)
        PooledViewChecker.add(webView)
        if (config.reuse) {
            while (config.cacheList.size < config.size) {
                config.cacheList.add(factory.create(this.context ?: break, false).also { PooledViewChecker.add(it) })
            }
        }
        listener?.monitorGetWebViewCache(isFirstGet, cached != null, SystemClock.elapsedRealtime() - start, config)
        return webView
    }

    override fun configure(name: String?, config: WebViewConfig?): WebViewProvider {
        if (name != null && config != null) {
            config.type = name
            configs[name] = config
        }
        return this
    }

    override fun setListener(listener: WebViewListener?): WebViewProvider {
        this.listener = listener
        return this
    }
}
