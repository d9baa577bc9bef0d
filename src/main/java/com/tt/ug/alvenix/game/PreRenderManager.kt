/*
 * Keeps a pool of pre-rendered browser pages per page id that callers take and hand back. When the
 * privacy flag and preload policy allow it, init stores the config and registers a one-shot idle
 * handler on the calling thread's looper. When that queue goes idle, fillCache asks the page
 * provider for pages to bring each configured id up to cacheSize. takeCachedPage and recyclePage
 * do nothing until init has succeeded.
 */
package com.tt.ug.alvenix.game

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.MessageQueue
import android.os.SystemClock
import com.tt.ug.alvenix.game.PreloadSettings.PreloadPolicy

object PreRenderManager {
    private const val TAG = "PreRenderManager"


    private val prerenderThread = HandlerThread("alvenix-prerender-thread").apply {
        start()
    }
    private val prerenderHandler = Handler(prerenderThread.looper)

    private lateinit var mConfig: PreRenderConfig
    private var configured = false
    private var enabled = false

    private val pageCache = hashMapOf<Int, MutableList<AlvenixBrowserPage>>()

    @JvmStatic
    fun init(config: PreRenderConfig) {
        if (!PrivacyConfig.prerenderEnabled) {
            return
        }
        val preloadPolicy = PreloadPolicy.isAllowed(AlveNixConfigManager.getInstance().context)
        if (!preloadPolicy) {
            return
        }
        mConfig = config
        configured = true
        // Looper.myQueue() belongs to the caller's thread, so fillCache runs on the thread that
        // called init.
        Looper.myQueue().addIdleHandler(PreRenderIdleHandler)
        enabled = true
    }

    @JvmStatic
    fun takeCachedPage(pageId: Int): AlvenixBrowserPage? {
        if (!enabled) {
            return null
        }
        // Every request is served from the cache of the page id that is passed.
        Logger2.logDebug(TAG, "require cache, page: $pageId")
        // Null both when the id has no list and when its list is empty.
        val page = pageCache[pageId]?.firstOrNull()
        if (page != null) {
            pageCache[pageId]?.remove(page)
            Logger2.logDebug(TAG, "cache consumed, page: $pageId")
            return page
        }
        return null
    }

    @JvmStatic
    fun recyclePage(pageId: Int, page: AlvenixBrowserPage) {
        if (!enabled) {
            return
        }
        // Recycled pages go back to the cache of their own page id.
        Logger2.logDebug(TAG, "cache try recycle, page: $pageId")
        val cache = pageCache[pageId]
        // A page is dropped if its id never got a list from fillCache or the list is already full.
        if (cache != null && cache.size < mConfig.cacheSize) {
            Logger2.logDebug(TAG, "cache recycled, page: $pageId")
            cache.add(page)
        }
    }

    private fun fillCache() {
        Logger2.logDebug(TAG, "check size")
        for (pageId in mConfig.pagePaths) {
            // With cacheSize 3 and one cached page, this asks for two more; the range is empty
            // once the list is full.
            for (i in 1..mConfig.cacheSize - (pageCache[pageId]?.size ?: 0)) {
                mConfig.pageProvider.createPage(pageId)?.let { page ->
                    Logger2.logDebug(TAG, "cache provided, page: $pageId")
                    pageCache.putIfAbsent(pageId, mutableListOf())
                    pageCache[pageId]!!.add(page)
                    val start = SystemClock.elapsedRealtime()
                    page.url = UrlUtils.appendParams(page.url, LinkedHashMap<String, String>().apply { put("is_prerender", "1") })
                    page.loadReason = LoadReason.PRE_LOAD
                    // Defers the page's pending work to a later idle moment on the same queue.
                    Looper.myQueue().addIdleHandler(page.PendingTaskIdleHandler())
                    Logger2.logDebug(TAG, "cache inited, cost = ${SystemClock.elapsedRealtime() - start}")
                }
            }
        }
    }

    object PreRenderIdleHandler : MessageQueue.IdleHandler {
        override fun queueIdle(): Boolean {
            PreRenderManager.fillCache()
            // Returning false unregisters the handler, so the cache is filled once per init.
            return false
        }
    }
}
