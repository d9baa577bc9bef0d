/*
 * Sets up and serves a single-slot pool of reusable WebViews when the config manager enables
 * precreation. initPool registers a logging listener and a factory that builds PooledWebView
 * instances under one pool name. obtainWebView then asks the pool library for a view by that name,
 * and the check methods tie pool use to the same config flag.
 */
package com.tt.ug.alvenix.game

import android.content.Context
import android.webkit.WebView
import app.sdk.framework.webview.api.HostContext
import app.sdk.framework.webview.api.WebViewListener
import app.sdk.framework.webview.config.WebViewConfig
import app.sdk.framework.webview.util.PooledViewChecker
import webview.WebViewFactory as WebViewPoolFactory

object WebViewPool {
    
    private const val TAG = "AlveNixWebviewPool"
    private const val POOL_NAME = "alvenix_webview"
    
    @JvmStatic
    fun initPool(context: Context) {
        val configMgr = AlveNixConfigManager.getInstance()
        
        // With precreation off, no pool is configured, and isPooledWebView reports false for any
        // view.
        if (!configMgr.shouldPrecreateWebview()) {
            return
        }
        
        val factory = WebViewPoolFactory.INSTANCE
        factory.initDelegate(context).setListener(WebViewCacheMonitor)
        
        // One ready view is kept under POOL_NAME, built by WebViewFactory below.
        val config = WebViewConfig.Builder()
            .factory(WebViewFactory)
            .poolSize(1)
            .reuse(true)
            .build()
        factory.configure(POOL_NAME, config)
    }
    
    @JvmStatic
    fun obtainWebView(context: Context): WebView? {
        // Uses the same POOL_NAME as initPool, so initPool must configure it first.
        return WebViewPoolFactory.INSTANCE.createWebView(context, POOL_NAME)
    }
    
    // the pool library is looked up by its class name
    @JvmStatic
    fun isLibraryAvailable(): Boolean {
        return try {
            Class.forName("webview.WebViewFactory")
            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }
    
    @JvmStatic
    fun isPooledWebView(webView: WebView): Boolean {
        val configMgr = AlveNixConfigManager.getInstance()
        if (configMgr.shouldPrecreateWebview()) {
            return PooledViewChecker.isPooled(webView)
        }
        return false
    }
    
    fun isEnabled(): Boolean {
        // The class check comes first, so isEnabled is false when the pool library is absent,
        // before the config manager is consulted.
        if (!isLibraryAvailable()) return false
        val configMgr = AlveNixConfigManager.getInstance()
        return configMgr.shouldPrecreateWebview()
    }
    
    object WebViewCacheMonitor : WebViewListener {
        override fun monitorGetWebViewCache(
            isFirstGet: Boolean,
            fromCache: Boolean,
            executionTime: Long,
            config: WebViewConfig?
        ) {
            // The null-safe calls print "null" for these fields when the library passes no config.
            val msg = "firstCreate:  " + isFirstGet +
                "  hasCache:  " + fromCache +
                "  duration:  " + executionTime +
                "  type:  " + config?.type +
                "  cacheSize:  " + config?.cacheList?.size +
                "  size:  " + config?.size
            Logger2.logDebug(TAG, msg)
        }
    }
    
    object WebViewFactory : HostContext {
        /**
         * isFirstGet is ignored; each request from the pool gets a new PooledWebView.
         */
        override fun create(context: Context, isFirstGet: Boolean): WebView {
            return newWebView(context)
        }
        
        private fun newWebView(context: Context): WebView {
            return PooledWebView(context)
        }
    }
}
