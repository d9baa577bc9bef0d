package app.sdk.framework.webview.config

import android.webkit.WebView
import app.sdk.framework.webview.api.HostContext

/** One pool: its factory, how many WebViews it keeps ready (size), and whether it refills. type is its name. */
class WebViewConfig private constructor(val factory: HostContext?, val size: Int, val reuse: Boolean) {
    var type: String? = null
    val cacheList = ArrayList<WebView>()

    class Builder {
        private var factory: HostContext? = null
        private var size = 1
        private var reuse = false

        fun factory(factory: HostContext) = apply { this.factory = factory }
        fun poolSize(size: Int) = apply { this.size = size }
        fun reuse(reuse: Boolean) = apply { this.reuse = reuse }
        fun build() = WebViewConfig(factory, size, reuse)
    }
}
