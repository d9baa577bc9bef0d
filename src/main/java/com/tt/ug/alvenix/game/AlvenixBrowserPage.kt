/*
 * Hosts one web page in a WebView that can be built ahead of time, then attached to and detached
 * from an activity, while reporting its visibility and showing ads over it. The init block queues
 * six setup steps. runPendingTasksFor runs them one per main-looper idle slot, and runPendingTasks
 * runs them all at once. Each step relies on fields set by the steps before it. After setup, a 200
 * ms timer and a global layout listener call updateVisibility, which combines the lifecycle mode
 * with the WebView's on-screen rectangle. Each change of visibility is sent to the page's script
 * over the JS bridge, and a change from hidden to visible on a fission task page tries to show a
 * banner ad and a screen ad. renderAd and dismissAdView keep adViews in step with the views inside
 * adContainer, keyed by the script's view ids.
 */
package com.tt.ug.alvenix.game

import android.app.Activity
import android.content.Context
import android.content.MutableContextWrapper
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.MessageQueue
import android.text.TextUtils
import android.util.ArrayMap
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import api.reward.callback.WebViewCallback
import app.ad.oppo.ExpressAdCallback
import sdk.bridge.core.runtime.provider.factory.ContextProviderFactory
import com.bytedance.sdk.bytebridge.web.conduct.IJsLoadUrlResult
import com.bytedance.sdk.bytebridge.web.conduct.JsBridge
import com.bytedance.ug.luckycat_pangle_sdk.R
import com.bytedance.ug.sdk.alvenix.impl.browser.RenderObject
import com.bytedance.ug.sdk.alvenix.impl.browser.jsbridge.AlvenixJsBridgeHelper
import org.json.JSONObject
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.Timer
import java.util.UUID

class AlvenixBrowserPage() : WebViewCallback {

    /**
     * The wrapper lets attach and detach swap the base context between the activity and the config
     * context, while views and the WebView built with it keep the same Context object.
     */
    lateinit var context: MutableContextWrapper

    lateinit var url: String

    var host: ActivityHolder? = null
        private set

    var pageStatus = PageStatus.STATUS_NONE
        private set

    var contentView: ViewGroup? = null
        private set

    var webView: WebView? = null
        private set

    /**
     * Holds the express ads placed by renderAd, each wrapped in its own positioned FrameLayout.
     */
    var adContainer: FrameLayout? = null

    var bannerContainer: ViewGroup? = null

    /**
     * Maps a script view id to the wrapper container added to adContainer, and is used to detect
     * duplicate "show" requests and to find views to remove.
     */
    val adViews: MutableMap<String, View> = ArrayMap()

    /**
     * Set by dismissAdView when a "destroy" arrives for an id that has not rendered yet, so the
     * next onRenderSuccess drops its view and clears the flag.
     */
    var adDismissed = false

    /**
     * Becomes false once a banner renders, so at most one banner is shown per attach. detach sets
     * it back to true.
     */
    var canShowBanner = true

    private var errorView: ErrorViewLayer? = null

    private var coverView: ErrorViewLayer? = null

    var wasOnStop = false

    private var webViewClient: PageWebViewClient? = null

    private var progressBar: ProgressBar? = null

    private var pageStateController: ErrorViewHelper? = null

    var onScreen = false

    var jsBridgeHelper: AlvenixJsBridgeHelper? = null

    var serviceRegistry: ContextProviderFactory? = null
        private set

    private val visibilityTimer = VisibilityTimerHolder()

    /**
     * Setup steps, in order. The queue is empty once setup has finished, and attach and retryLoad
     * use that to tell a ready page from one still being built.
     */
    private val pendingTasks = LinkedList<Runnable>()

    private val visibleRect = Rect()

    var pageTracker = PageHook()
        private set

    /**
     * Volatile because the visibility timer and the layout listener both write it through
     * updateVisibility. It starts hidden, so the first visible state seen counts as a
     * hidden-to-visible change.
     */
    @Volatile
    var visibilityState = VISIBILITY_HIDDEN

    // 1: resumed, 2: paused, 3: stopped
    private var visibilityMode = 3

    var firstContentfulPaint = 0L
        private set

    lateinit var loadReason: LoadReason

    /**
     * The URL is decorated first, and duplicate query parameters are then removed from the result.
     */
    constructor(context: Context, url: String) : this() {
        this.context = MutableContextWrapper(context)
        this.url = AlveNixUtils.removeDuplicateParams(PageNavigator.decorateUrl(url))
    }

    /**
     * The steps must run in this order. contentView must exist before the WebView is added to it.
     * The bridge helper and the timer's layout listener need the WebView. The error and cover
     * views are stacked above the WebView at indices 1 and 2. loadUrl reads loadReason, so a
     * caller must set it before the last step runs.
     */
    init {
        pendingTasks.offer(Runnable { initPageViews() })
        pendingTasks.offer(Runnable { initWebViewCore() })
        pendingTasks.offer(Runnable { initJsBridgeHelper() })
        pendingTasks.offer(Runnable { addErrorAndCoverViews() })
        pendingTasks.offer(Runnable { startVisibilityTimer() })
        pendingTasks.offer(Runnable { loadUrl(loadReason) })
    }

    /**
     * Pre-loaded pages get is_prerender=1 added to the URL before any step runs, so the loaded URL
     * carries it. Setup is spread over idle moments of the calling thread's looper, one step per
     * idle call.
     */
    fun runPendingTasksFor(loadReason: LoadReason) {
        if (loadReason == LoadReason.PRE_LOAD) {
            url = UrlUtils.appendParams(url, LinkedHashMap<String, String>().apply { put("is_prerender", "1") })
        }
        this.loadReason = loadReason
        Looper.myQueue().addIdleHandler(PendingTaskIdleHandler())
    }

    /**
     * Nothing happens until initPageViews has found the bar. At 100 the bar is still made visible,
     * then hidden after 500 ms, and the loading state is dismissed at once.
     */
    override fun updateProgress(webView: WebView?, progress: Int) {
        progressBar?.let { pb ->
            PageHook.reportProgressChanged(progress)
            pb.progress = progress
            if (progress >= 100) {
                pb.postDelayed({ progressBar?.visibility = View.GONE }, 500)
                pageStateController?.dismissLoading("progress_finished")
            }
            if (pb.visibility != View.VISIBLE) {
                pb.visibility = View.VISIBLE
            }
        }
    }

    override fun showErrorView(webView: WebView?, errorCode: Int) {
        pageStatus = PageStatus.STATUS_PAGE_ERROR
        pageStateController?.showErrorView(webView, errorCode)
    }

    /**
     * Throws if called before addErrorAndCoverViews has created the controller. A null or empty
     * reason is reported as "unknown_reason".
     */
    fun dismissLoading(reason: String?) {
        pageStateController!!.dismissLoading(if (reason.isNullOrEmpty()) "unknown_reason" else reason)
    }

    fun onPageVisible() {
        Logger2.logDebug(LOG_TAG, "onPageVisible")
        jsBridgeHelper?.onResume()
    }

    fun onPageHidden() {
        Logger2.logDebug(LOG_TAG, "onPageVisible")
        jsBridgeHelper?.onPause()
    }

    /**
     * Applies the bundle's WebView options and chrome client first, then points the context
     * wrapper at the activity, so later inflation and dialogs use the activity. host must be a
     * BrowserFragment, because it is cast and registered under that type. The content view goes in
     * at index 0, below the parent's other children.
     */
    fun attach(activity: Activity, bundle: Bundle, parent: ViewGroup, layoutParams: ViewGroup.LayoutParams, host: ActivityHolder) {
        initWebViewFromBundle(activity, bundle)
        context.baseContext = activity
        this.host = host
        serviceRegistry?.register(Activity::class.java, activity)
        val fragment = host as BrowserFragment
        serviceRegistry?.register(BrowserFragment::class.java, fragment)
        parent.addView(contentView, 0, ViewGroup.LayoutParams(-1, -1))
        // A page that ran its init tasks and was detached gets its visibility timer back.
        if (visibilityTimer.timer == null && pendingTasks.isEmpty()) {
            visibilityTimer.schedule(VisibilityTimerCallback())
        }

        // A fission task page closes the screen-ad gate, and onPause of a non-fission page opens
        // it again.
        if (UrlUtils.isFissionTaskPage(this.url)) {
            ScreenAdGate.setOpen(false)
        }

        val payload = JSONObject()
        JsBridge.sendEvent("alvenixAttach", payload, webView!!, AttachResultListener())
    }

    /**
     * Reverses attach and returns the wrapper to the config context. canShowBanner is reset, so
     * the next attach may show a banner again. The visibility timer stops until the next attach.
     */
    fun detach() {
        context.baseContext = AlveNixConfigManager.getInstance().context
        serviceRegistry?.unregister(Activity::class.java)
        serviceRegistry?.unregister(BrowserFragment::class.java)
        (contentView?.parent as? ViewGroup)?.removeView(contentView)
        host = null
        visibilityTimer.cancel()
        canShowBanner = true
        bannerContainer?.removeAllViews()
        adContainer?.removeAllViews()
        adViews.clear()
        val payload = JSONObject()
        JsBridge.sendEvent("alvenixDetach", payload, webView!!, DetachResultListener())
    }

    /**
     * Runs every remaining step synchronously on the calling thread. Steps already consumed by the
     * idle handler are not repeated.
     */
    fun runPendingTasks(loadReason: LoadReason) {
        this.loadReason = loadReason
        pendingTasks.forEach { task ->
            task.run()
        }
        pendingTasks.clear()
    }

    /**
     * Reloads only after setup has finished. Otherwise the queued loadUrl step will perform the
     * first load.
     */
    fun retryLoad() {
        if (pendingTasks.isEmpty()) {
            loadUrl(loadReason)
        }
    }

    fun isAttached(): Boolean {
        return host != null
    }

    /**
     * Starts the 200 ms tick with no initial delay, creating the Timer only if the holder has
     * none. The layout listener adds updates on every layout pass, besides the fixed ticks.
     */
    private fun startVisibilityTimer() {
        val startTime = System.currentTimeMillis()
        val callback = VisibilityTimerCallback()
        if (visibilityTimer.timer == null) {
            visibilityTimer.timer = Timer()
        }
        visibilityTimer.timer?.schedule(VisibilityTimerHolder.VisibilityTimerTask(callback), 0, 200)
        (webView?.viewTreeObserver)?.addOnGlobalLayoutListener(GlobalLayoutListener())
        Logger2.logDebug(LOG_TAG, "others cost 3 ${System.currentTimeMillis() - startTime}")
    }

    /**
     * Sends an event to the page only on a real change, and stores the new state after sending, so
     * the payload carries both the old and the new value. For example, from hidden (4) to visible
     * (1) on a fission task page, it first tries the banner ad and the screen ad, then sends
     * from=4, to=1.
     */
    fun updateVisibility() {
        if (host == null) return
        val code = computeVisibility() ?: return
        if (visibilityState != code) {
            pageTracker.reportVisibilityChange(url, visibilityState, code)
            if (visibilityState == VISIBILITY_HIDDEN && code == VISIBILITY_VISIBLE && UrlUtils.isFissionTaskPage(url)) {
                addBannerAd()
                addScreenAd()
            }

            val payload = JSONObject()
            payload.put("page_visibility_from", visibilityState)
            payload.put("page_visibility_to", code)
            JsBridge.sendEvent("alvenixVisibilityChange", payload, getWebview()!!, VisibilityResultListener(payload))
            visibilityState = code
        }
    }

    /**
     * Returns null while detached or before the WebView has a size, so callers skip the update.
     * Resumed (mode 1) gives visible when any part of the WebView is on screen, and partial
     * otherwise. Paused gives offscreen and stopped gives hidden.
     */
    private fun computeVisibility(): Int? {
        if (host == null) return null
        if (getWebview()!!.width == 0 || getWebview()!!.height == 0) {
            return null
        }
        // getGlobalVisibleRect fills this shared rectangle. It is cleared first so no earlier
        // result lingers, and only the returned boolean is used.
        visibleRect.setEmpty()
        val globalVisibleRect = webView!!.getGlobalVisibleRect(visibleRect)
        return when (visibilityMode) {
            1 -> if (globalVisibleRect) VISIBILITY_VISIBLE else VISIBILITY_PARTIAL
            2 -> VISIBILITY_OFFSCREEN
            3 -> VISIBILITY_HIDDEN
            else -> VISIBILITY_HIDDEN
        }
    }

    override fun getWebview(): WebView? {
        return webView
    }

    private fun initPageViews() {
        pageStatus = PageStatus.STATUS_PAGE_LOADING
        val time = System.currentTimeMillis()
        pageTracker.setupPage(url, loadReason == LoadReason.TAB_CLICK, if (loadReason == LoadReason.PRE_LOAD) ContainerType.PRE_RENDER else ContainerType.H5, loadReason)
        pageTracker.onLoadStart(url, loadReason)
        Logger2.logDebug(LOG_TAG, "init view 1 cost ${System.currentTimeMillis() - time}")

        val time2 = System.currentTimeMillis()
        // Inflated with no parent. attach adds the view to the activity's container later, so a
        // pre-rendered page can exist without a window.
        contentView = LayoutInflater.from(context).inflate(R.layout.browser_page, null, false) as ViewGroup
        progressBar = contentView?.findViewById<View>(R.id.progress_bar) as ProgressBar
        adContainer = contentView?.findViewById(R.id.ad_container)
        bannerContainer = contentView?.findViewById(R.id.banner_container)
        Logger2.logDebug(LOG_TAG, "init view 2 cost ${System.currentTimeMillis() - time2}")
    }

    private fun initWebViewCore() {
        val time = System.currentTimeMillis()
        pageTracker.reportWebViewCreateStart()
        // fromPool is passed to the tracker so that pooled and newly created WebViews can be told
        // apart. A new PooledWebView is made when pooling is off or the pool returns null.
        var fromPool = false
        if (WebViewPool.isEnabled()) {
            val pooled = WebViewPool.obtainWebView(context)
            if (pooled != null) {
                webView = pooled
                fromPool = true
            } else {
                webView = PooledWebView(context)
            }
        } else {
            webView = PooledWebView(context)
        }

        try {
            webView!!.overScrollMode = View.OVER_SCROLL_NEVER
        } catch (e: Throwable) {
            Logger2.logDebugThrowable(LOG_TAG, e.message, e)
        }

        if (AlveNixConfigManager.getInstance().isDebugMode) {
            try {
                Logger2.logDebugDefault("setWebContentsDebuggingEnabled")
                WebView.setWebContentsDebuggingEnabled(true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        webView?.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY)
        webViewClient = PageWebViewClient(context, this@AlvenixBrowserPage)
        webViewClient!!.setHookState(pageTracker)
        webView?.webViewClient = webViewClient
        val lp = ViewGroup.LayoutParams(-1, -1)
        // Index 0 keeps the WebView below the error and cover layers that are added later.
        contentView?.addView(webView, 0, lp)
        Logger2.logDebug(LOG_TAG, "new webview cost ${System.currentTimeMillis() - time}")
        pageTracker.onWebViewCreated(webView, fromPool)
    }

    private fun initJsBridgeHelper() {
        val time = System.currentTimeMillis()
        // The registry starts holding only this page. attach adds the activity and fragment, and
        // detach removes them, so bridge handlers resolve to whatever host is current.
        serviceRegistry = ContextProviderFactory()
        serviceRegistry!!.register(AlvenixBrowserPage::class.java, this)
        jsBridgeHelper = AlvenixJsBridgeHelper(context, webView!!, this, serviceRegistry!!)
        Logger2.logDebug(LOG_TAG, "bind jsb 1 cost ${System.currentTimeMillis() - time}")
        val time2 = System.currentTimeMillis()
        jsBridgeHelper?.onWebViewCreated()
        Logger2.logDebug(LOG_TAG, "bind jsb 2 cost ${System.currentTimeMillis() - time2}")
    }

    private fun addErrorAndCoverViews() {
        errorView = AlveNixErrorView(context)
        val vg = contentView!!
        vg.addView(errorView!!.view, 1, ViewGroup.LayoutParams(-1, -1))

        coverView = AlveNixErrorView(context)
        val vg2 = contentView!!
        vg2.addView(coverView!!.view, 2, ViewGroup.LayoutParams(-1, -1))

        // Pauses any earlier controller before replacing it, so a repeated setup leaves no stale
        // controller running.
        pageStateController?.onPause()
        pageStateController = ErrorViewHelper(errorView, this)
        pageStateController!!.setPageInfo(pageTracker)
    }

    override fun onWebViewPageFinished(webView: WebView?, url: String?) {
        pageStateController?.onResume()
        pageTracker.markResourceLoaded()
    }

    override fun onWebViewPageStarted(webView: WebView?, url: String?) {
        pageStateController?.markNeedTimer()
        pageTracker.markTemplateLoaded()
    }

    override fun onWebviewHtmlFinished(webView: WebView?) {
        pageStateController?.onHtmlReady()
    }

    /**
     * Stops without loading if the WebView was never created. The headers are copied into a new
     * HashMap before being passed to the client.
     */
    override fun loadUrl(loadReason: LoadReason) {
        this.loadReason = loadReason
        val time = System.currentTimeMillis()
        if (webView == null) return
        pageTracker.onLoadUrl()
        val headers = HeaderHelper.getHeaders()
        webViewClient?.loadUrl(webView, url, HashMap(headers))
        Logger2.logDebug(LOG_TAG, "load reason ${loadReason.value} ,load url : $url")
        pageStateController?.onPageStart(webView, url, loadReason.value)
        Logger2.logDebug(LOG_TAG, "loadurl cost ${System.currentTimeMillis() - time}")
    }

    /**
     * Both outcomes set STATUS_PAGE_READY. Only a ready page notifies the host. Visibility is
     * reported twice for a ready page, once at once and once 1000 ms later, using the indices 0
     * and 1. A null result is sent as hidden.
     */
    override fun updatePageState(isReady: Boolean, fcp: Long) {
        Logger2.logDebug(LOG_TAG, "pageReady")
        firstContentfulPaint = fcp
        pageStateController?.onPageReady(isReady)
        if (isReady) {
            pageTracker.reportShowSuccess()
            pageStatus = PageStatus.STATUS_PAGE_READY
            host?.onPageLoaded(fcp)
        } else {
            pageTracker.reportErrorPageShow(90100)
            pageStatus = PageStatus.STATUS_PAGE_READY
        }
        if (isReady) {
            val visibility = computeVisibility()
            pageTracker.reportPageVisible(url, 0, visibility ?: VISIBILITY_HIDDEN)
            Handler(Looper.getMainLooper()).postDelayed({
                val v = computeVisibility()
                pageTracker.reportPageVisible(url, 1, v ?: VISIBILITY_HIDDEN)
            }, 1000)
        }
    }

    /**
     * Only sets the mode to resumed. The state is recomputed on the next timer tick or layout
     * pass, not here.
     */
    fun onResume() {
        try {
            webView!!.onResume()
        } catch (e: Throwable) {
            Logger2.logDebugThrowable(LOG_TAG, e.message, e)
        }
        jsBridgeHelper?.onResume()
        visibilityMode = 1
    }

    /**
     * Unlike onResume, this throws if the WebView or the bridge helper is missing, because of the
     * non-null assertions.
     */
    fun onPause() {
        webView!!.onPause()
        jsBridgeHelper!!.onPause()
        visibilityMode = 2
        updateVisibility()
        if (!UrlUtils.isFissionTaskPage(url)) {
            ScreenAdGate.setOpen(true)
        }
    }

    /**
     * Recomputes at once, so the page's script hears about the hidden state without waiting for a
     * tick.
     */
    fun onStop() {
        visibilityMode = 3
        if (onScreen) wasOnStop = false
        updateVisibility()
    }

    override fun interceptClose(): Boolean {
        return false
    }

    /**
     * Returns false, leaving the back press to the host, while loading or retry is shown or the
     * page is not ready. Otherwise it asks the page's script to handle closing and consumes the
     * press.
     */
    fun onBackPressIntercept(): Boolean {
        if (webView == null ||
            errorView!!.isLoadingShown ||
            errorView!!.isRetryShown ||
            !pageStateController!!.isPageReady
        ) {
            return false
        }
        val payload: JSONObject = JSONObject()
        JsBridge.sendEvent("alvenixCloseWebviewListener", payload, webView!!)
        return true
    }

    private fun initWebViewFromBundle(activity: Activity, bundle: Bundle) {
        val showTitle = bundle.getBoolean("bundle_user_webview_title", false)
        applyWebViewBundle(bundle)
        setupChromeClient(activity, showTitle)
    }

    /**
     * Both values are optional. A bad color string or a non-numeric zoom throws inside its own try
     * and is skipped without affecting the other. A zoom is used only when it is from 1 to 100:
     * "80" is applied, while "120" and "0" are ignored.
     */
    private fun applyWebViewBundle(bundle: Bundle?) {
        val webviewBgColor: String?
        val webviewTextZoom: String?
        if (bundle != null) {
            webviewBgColor = bundle.getString("webview_bg_color")
            webviewTextZoom = bundle.getString("webview_text_zoom")
        } else {
            webviewBgColor = "#ffffff"
            webviewTextZoom = ""
        }
        if (!TextUtils.isEmpty(webviewBgColor)) {
            try {
                webView!!.setBackgroundColor(Color.parseColor(webviewBgColor))
            } catch (e: Throwable) {
                // malformed colors are ignored
            }
        }
        if (!TextUtils.isEmpty(webviewTextZoom)) {
            try {
                val textZoom = Integer.valueOf(webviewTextZoom!!)
                if (textZoom > 0 && textZoom <= 100) {
                    webView!!.settings.textZoom = textZoom
                }
            } catch (e: Throwable) {
                // malformed zoom values are ignored
            }
        }
    }

    /**
     * Checks run in order: a banner was already shown during this attach, a banner is in the
     * container now, or there is no activity. The URL path is passed to the ad manager.
     */
    private fun addBannerAd() {
        Logger2.logInfo(LOG_TAG, "addBannerAd start")
        if (!canShowBanner) {
            Logger2.logDebug(LOG_TAG, "addBannerAd show before")
            return
        }
        if (bannerContainer!!.childCount > 0) {
            Logger2.logDebug(LOG_TAG, "addBannerAd showing")
            return
        }
        val activity = if (host != null) host!!.getActivity() else null
        if (activity != null) {
            val listener = object : ExpressAdCallback {
                override fun onDislikeSelect() {
                    bannerContainer?.removeAllViews()
                }

                override fun onFail(code: Int, msg: String) {
                    Logger2.logError(LOG_TAG, "addBannerAd fail$code $msg")
                }

                // The view is added at full width and its own height, pinned to the bottom, and
                // any earlier content in the container is replaced.
                override fun onRenderSuccess(view: View) {
                    Logger2.logInfo(LOG_TAG, "addBannerAd success")
                    bannerContainer!!.removeAllViews()
                    val params = FrameLayout.LayoutParams(-1, -2)
                    params.gravity = Gravity.BOTTOM
                    bannerContainer!!.addView(view, params)
                    canShowBanner = false
                }
            }
            AdManager.showBannerAd(activity, listener, Uri.parse(this@AlvenixBrowserPage.url).path)
            return
        }
        Logger2.logWarn(LOG_TAG, "has not been attached, no activity context")
    }

    /**
     * Only one screen ad can be on screen at a time. The gate is closed before the request, so a
     * second visible change cannot request again until a non-fission page's onPause reopens it.
     */
    private fun addScreenAd() {
        Logger2.logInfo(LOG_TAG, "addScreenAd start")
        if (onScreen) {
            Logger2.logInfo(LOG_TAG, "addScreenAd isOnScreen fail")
            return
        }
        val activity = if (host != null) host!!.getActivity() else null
        if (activity != null) {
            if (!ScreenAdGate.isOpen()) {
                Logger2.logInfo(LOG_TAG, "addScreenAd getIsFromSubBrowser fail")
                return
            }
            ScreenAdGate.setOpen(false)
            AdManager.showScreenAd(activity, ScreenAdLoadListener(), Uri.parse(this@AlvenixBrowserPage.url).path)
            return
        }
        Logger2.logWarn(LOG_TAG, "has not been attached, no activity context")
    }

    /**
     * Does nothing, with no callback, while detached or when the action is neither "show" nor
     * "destroy". A "show" for an id already in adViews returns 4 without loading. Otherwise it
     * clears adDismissed and starts a load whose listener places the view.
     */
    fun renderAd(render: RenderObject, callback: RenderObject.RenderResultListener) {
        val viewId = render.view_id
        val action = render.action
        val activity = if (host != null) host!!.getActivity() else null
        if (activity != null) {
            when {
                action == "show" -> {
                    if (adViews.containsKey(viewId)) {
                        callback.result(viewId, action, 4)
                    } else {
                        val loader = NativeExpressAdLoader(activity)
                        val bounds = render.bounds
                        val adKey: NativeExpressAdLoader.AdKey = NativeExpressAdLoader.AdKey(render.ad_rit!!, bounds.component2(), bounds.component1())
                        val adParams: MutableMap<String, String> = HashMap()
                        adParams["jf_req_id"] = UUID.randomUUID().toString()
                        adParams["media_did"] = AlveNixConfigManager.getInstance().getDeviceId()
                        this@AlvenixBrowserPage.adDismissed = false
                        loader.loadExpressAd(adKey, adParams, BannerAdLoadListener(bounds.component2(), bounds.component3(), bounds.component4(), render.corners, viewId, callback, action))
                    }
                }
                action == "destroy" -> this@AlvenixBrowserPage.dismissAdView(viewId, action, callback)
            }
        }
    }

    /**
     * Always returns result 1, whether a view was removed or the dismissal was only recorded in
     * adDismissed for a load that is still running.
     */
    fun dismissAdView(adId: String, reason: String, callback: RenderObject.RenderResultListener) {
        if (adViews.containsKey(adId)) {
            adContainer!!.removeView(adViews[adId])
            adViews.remove(adId)
        } else {
            adDismissed = true
            Logger2.logDebug(LOG_TAG, "Reward dialog already dismiss, skip add ad view.")
        }
        callback.result(adId, reason, 1)
    }

    private fun setupChromeClient(activity: Activity, showTitle: Boolean) {
        val chromeClient = AlveNixChromeClient(webView, activity, this)
        webView!!.webChromeClient = chromeClient
        chromeClient.setTitleEnabled(showTitle)
    }

    /**
     * Runs one step per idle call. It returns true while steps remain, so the looper keeps the
     * handler. After the last step it returns false, and the looper removes it.
     */
    inner class PendingTaskIdleHandler : MessageQueue.IdleHandler {
        override fun queueIdle(): Boolean {
            val task = pendingTasks.poll()
            task?.run()
            return pendingTasks.size != 0
        }
    }

    inner class VisibilityTimerCallback : VisibilityTimerHolder.TimerCallback {
        override fun onTick() {
            updateVisibility()
        }
    }

    inner class GlobalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            updateVisibility()
        }
    }

    class AttachResultListener : IJsLoadUrlResult {
        override fun loadUrlResult(status: Int, value: String) {
            Logger2.logDebug(AlvenixBrowserPage.LOG_TAG, "alvenixAttach status: $status value: $value")
        }
    }

    class VisibilityResultListener(private val data: JSONObject) : IJsLoadUrlResult {
        override fun loadUrlResult(status: Int, value: String) {
            Logger2.logDebug(AlvenixBrowserPage.LOG_TAG, "alvenixVisibilityChange data:$data  status: $status value: $value")
        }
    }

    class DetachResultListener : IJsLoadUrlResult {
        override fun loadUrlResult(status: Int, value: String) {
            Logger2.logDebug(AlvenixBrowserPage.LOG_TAG, "alvenixDetach status: $status value: $value")
        }
    }

    /**
     * Places a loaded express ad at the requested bounds inside the ad container.
     */
    inner class BannerAdLoadListener(
        private val width: Float, private val x: Float, private val y: Float,
        private val corners: List<*>,
        private val viewId: String,
        private val callback: RenderObject.RenderResultListener,
        private val action: String
    ) : NativeExpressAdLoader.AdInteractionListener {

        /**
         * Any failure while building the container, such as fewer than four corner values, a
         * non-number corner or a drawable that is not a gradient, returns result 3, and no view is
         * added.
         */
        override fun onRenderSuccess(view: View) {
            if (adDismissed) {
                adDismissed = false
                return
            }

            try {
                val container = FrameLayout(context)
                val widthInt = width.toInt()
                val lp: FrameLayout.LayoutParams = FrameLayout.LayoutParams(widthInt, -2)
                container.x = x
                container.y = y
                container.layoutParams = lp
                // mutate gives this container its own drawable state, so setting the corner radii
                // does not change the shared background resource for other containers.
                val content = context.getDrawable(R.drawable.express_ad_background)!!.mutate() as GradientDrawable
                // Each corner value is repeated for its x and y radius. GradientDrawable reads the
                // pairs in the order top-left, top-right, bottom-right, bottom-left.
                val radii = floatArrayOf(
                    (corners[0] as Number).toFloat(), (corners[0] as Number).toFloat(),
                    (corners[1] as Number).toFloat(), (corners[1] as Number).toFloat(),
                    (corners[2] as Number).toFloat(), (corners[2] as Number).toFloat(),
                    (corners[3] as Number).toFloat(), (corners[3] as Number).toFloat()
                )

                // Converts 5 dp to pixels, which are then used as top and bottom padding around
                // the ad.
                val padding = ViewUtils.dpToPx(context, 5f).toInt()
                content.cornerRadii = radii
                container.background = content
                container.setPadding(0, padding, 0, padding)

                container.addView(view, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
                adContainer!!.addView(container)
                adViews[viewId] = container
                callback.result(viewId, action, 1)
            } catch (t: Throwable) {
                callback.result(viewId, action, 3)
            }
        }

        override fun onRenderFailed() {
            callback.result(viewId, action, 2)
        }

        override fun onAdShow() {
            EventLogger.logEvent("express_ad_show", Pair("task_name", viewId))
        }

        override fun onAdClicked() {
            EventLogger.logEvent("express_ad_click", Pair("task_name", viewId))
        }

        /**
         * Removes the view and its entry in adViews, then logs the close with the view id.
         */
        override fun onDislike() {
            dismissAdView(viewId, "dislike", callback)
            EventLogger.logEvent("express_ad_close", Pair("task_name", viewId))
        }
    }

    /**
     * Tracks whether a screen ad is on screen, which addScreenAd checks before requesting another.
     */
    internal inner class ScreenAdLoadListener : ScreenAdCallback {
        override fun onError(errorCode: Int, message: String) {
            Logger2.logError(LOG_TAG, "addScreenAd fail$errorCode $message")
        }

        override fun onClick() {
        }

        override fun onClose() {
            Logger2.logInfo(LOG_TAG, "addScreenAd onAdClose")
            onScreen = false
        }

        override fun onShow() {
            Logger2.logInfo(LOG_TAG, "addScreenAd onAdShow")
            onScreen = true
        }
    }

    companion object {
        const val LOG_TAG = "AlvenixBrowserPage"
        const val STATUS_HIDDEN = 2

        const val STATUS_VISIBLE = 1
        private const val VISIBILITY_NONE = 0
        /**
         * Visibility codes sent to the page's script and to the tracker.
         */
        private const val VISIBILITY_VISIBLE = 1
        private const val VISIBILITY_PARTIAL = 2
        private const val VISIBILITY_OFFSCREEN = 3
        private const val VISIBILITY_HIDDEN = 4
    }
}
