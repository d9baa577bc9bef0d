/*
 * Fetches a page in the background when preloading is allowed and keeps its HTML in memory, keyed
 * by the URL path. It later returns that HTML as a WebView response for a request with the same
 * path. preload must run and finish before interceptRequest can return anything. Until then, or if
 * the fetched page lacked the marker, interception returns null.
 */
package com.tt.ug.alvenix.game

import android.net.Uri
import android.webkit.WebResourceResponse
import com.tt.ug.alvenix.game.PreloadSettings.PreloadPolicy
import java.io.ByteArrayInputStream
import java.util.concurrent.ConcurrentHashMap

object HtmlManager {
    const val TAG = "HtmlManager"
    /**
     * A concurrent map is used because it is written from the NetworkClient worker and read by
     * interceptRequest. No shown code removes entries.
     */
    private val htmlCache = ConcurrentHashMap<String, String>()

    // Only pages that carry the preload marker are accepted into the cache
    private fun isValidHtml(html: String?): Boolean {
        return !html.isNullOrBlank() && html.contains("_alvenix_preload_success")
    }

    // Cache key is the URL path with slashes replaced by dashes
    @JvmStatic
    private fun getCacheKey(url: String): String {
        val uri = Uri.parse(url)
        val path = uri.path
        return path?.replace('/', '-') ?: ""
    }

    @JvmStatic
    fun preload(url: String) {
        Logger2.logDebug(TAG, "trigger html preload")
        if (PrivacyConfig.htmlPreloadEnabled && PreloadPolicy.isAllowed(AlveNixConfigManager.getInstance().context)) {
            NetworkClient.execute(Runnable {
                try {
                    val params = HashMap<String, String>()
                    // The is_preload flag goes only on the fetched URL. The key below comes from
                    // the original url, which is what interceptRequest matches later.
                    params["is_preload"] = "1"
                    val loadUrl = UrlUtils.appendParams(url, params)
                    val response = AlveNixConfigManager.getInstance()
                        .requestGet(1024 * 1024, loadUrl)
                    val html = response?.content
                    if (isValidHtml(html)) {
                        Logger2.logDebug(TAG, "preload success")
                        val key = getCacheKey(url)
                        // The non-null assertion holds because isValidHtml already rejected null.
                        htmlCache.put(key, html!!)
                    } else {
                        Logger2.logDebug(TAG, "preload fail, html invalid")
                    }
                } catch (e: Exception) {
                    Logger2.logWarnThrowable(TAG, "preload exception", e)
                    e.printStackTrace()
                }
            })
        } else {
            Logger2.logDebug(TAG, "skip preload")
        }
    }

    fun interceptRequest(url: String): WebResourceResponse? {
        // Only URLs that UrlUtils accepts as fission task pages are served from the cache. All
        // other URLs get null.
        if (!UrlUtils.isFissionTaskPage(url)) return null
        val key = getCacheKey(url)
        val html = htmlCache[key]?.takeIf { it.isNotBlank() } ?: return null
        val input = ByteArrayInputStream(html.toByteArray(Charsets.UTF_8))
        return WebResourceResponse("text/html", "UTF-8", input)
    }
}
