/*
 * Hosts a web page in a BridgeWebView supplied by a subclass and connects it to native features
 * through named JavaScript bridge handlers. onCreate sets the subclass layout, reads the start URL
 * and view, registers with EventBus, configures and loads the WebView, then registers the
 * handlers. Page calls arrive as JSON strings that Gson parses into bean classes, and replies go
 * back through the bridge callback as Gson-serialized beans or maps. Two pieces of state link
 * separate events: pageFinished limits the receiveUserInfo push to once per page start, and
 * localPageTarget with pendingCallback hold an openLocalPage request until onStart answers it.
 * Back presses first ask the page through its onBack handler, with a 500 ms fallback posted to a
 * main-thread Handler.
 */
package app.web.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity

import com.github.lzyzsd.jsbridge.BridgeWebViewClient as HostContext
import com.github.lzyzsd.jsbridge.CallBackFunction as JsCallback
import app.alipay.login.AlipayLoginUtil
import app.umeng.event.UmengEventTracker
import app.config.UserConfig
import app.event.EventMessage
import app.ad.segment.ActivityNavigator
import app.device.PhoneInfoProvider
import app.device.WebStorage2
import com.lxj.xpopup.XPopup

import com.cydato.condition.R
import com.blankj.utilcode.util.NetworkUtils
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.login.WechatLoginUtil
import com.garmelio.jaguar.guar.web.bean.WebAdLoadBean
import com.garmelio.jaguar.guar.web.bean.WebCoinBean
import com.garmelio.jaguar.guar.web.bean.WebJumpPageBean
import com.garmelio.jaguar.guar.web.bean.WebLogBean
import com.garmelio.jaguar.guar.web.bean.WebLoginBean
import com.garmelio.jaguar.guar.web.bean.WebRewardBean
import com.garmelio.jaguar.guar.web.bean.WebSyncInfoBean
import com.garmelio.jaguar.guar.web.popup.LoadingPopup
import com.garmelio.jaguar.guar.web.popup.WebRewardedPopup
import com.garmelio.jaguar.guar.web.ui.CommonWebActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.toast.ToastHelper

/**
 * Subclasses supply the layout, the BridgeWebView inside it and the start URL; getWebView is
 * called after setContentView, so it can look the view up in that layout.
 */
abstract class WebActivityBase : AppCompatActivity() {

    val tag = "WebTag"
    /**
     * Assigned in onCreate before setupWebView runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bridgeWebView: BridgeWebView
    abstract fun getLayoutId(): Int
    abstract fun getWebView(): BridgeWebView
    abstract fun getOpenUrl(): String
    /**
     * Read once in onCreate and reused by the error view's retry button and by getBaseString.
     */
    lateinit var startUrl: String
    /**
     * Cleared by onPageStarted and by the retry button, set by the first onPageFinished, so
     * receiveUserInfo is sent once per load even when onPageFinished fires several times.
     */
    private var pageFinished: Boolean = false
    /**
     * One Gson instance parses every incoming bridge payload and serializes every reply.
     */
    val gson = Gson()

    private var loadingPopup: LoadingPopup? = null

    private var errorView: View? = null
    /**
     * Empty means no openLocalPage reply is pending; otherwise it holds the native target name, or
     * the literal "url" for links opened in CommonWebActivity.
     */
    private var localPageTarget = ""

    /**
     * Sent to the page as complete_count; every assignment in this class sets it to 0.
     */
    private var completeCount = 0
    /**
     * Callback of the latest openLocalPage call; a second call before onStart replaces it, so only
     * the newest request is answered.
     */
    private var pendingCallback: JsCallback? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        startUrl = getOpenUrl()
        bridgeWebView = getWebView()
        // Needed for the @Subscribe method onGetMessage to receive events; paired with unregister
        // in onDestroy.
        EventBus.getDefault().register(this)
        setupWebView()
        registerJsHandlers()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again when the user returns from a page opened by openLocalPage, which is
        // when the stored callback is answered; on the first start localPageTarget is empty and
        // nothing happens.
        callBackLocalPage()
    }

    /**
     * Example: the page called openLocalPage with target "x" and isNative "1"; on return this
     * responds {"key":"x","complete_count":0}.
     */
    private fun callBackLocalPage() {
        if (TextUtils.isEmpty(localPageTarget)) {
            return
        }
        if (pendingCallback != null) {
            val map = hashMapOf<String, Any>()
            map["key"] = localPageTarget
            map["complete_count"] = completeCount
            pendingCallback?.respond(gson.toJson(map))
            // Clearing all three fields stops a later onStart from answering the same callback
            // twice.
            localPageTarget = ""
            completeCount = 0
            pendingCallback = null
        }
    }

    private fun setupWebView() {
        loadingPopup = LoadingPopup(this)
        // Captured once, so every load of this screen, including retries, sends the same user data
        // snapshot.
        val webUserData = PhoneInfoProvider.getWebUserData()
        val settings: WebSettings = bridgeWebView.settings
        settings.domStorageEnabled = true
        // Pages are never served from cache, so a load needs the network, which is why
        // connectivity is checked before loading.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // HostContext is the bridge library's WebViewClient; each override calls super so the
        // bridge keeps its own message handling.
        bridgeWebView.webViewClient = object : HostContext(bridgeWebView) {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (pageFinished) {
                    return
                }
                //加载导致的次数调用
                pageFinished = true
                //通知网页端，用户信息已就绪
                bridgeWebView.callHandler(
                    "receiveUserInfo",
                    gson.toJson(webUserData)
                ) { data ->
                    dismissLoading()
                    // A reply of exactly "1" means the page accepted the user info; any other
                    // reply, including an empty one, shows the error view, while the loading popup
                    // is dismissed either way.
                    if (data != "1") {
                        showErrorView()
                    }
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                pageFinished = false
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                //网络异常 超时
                if (request?.isForMainFrame == true) {
                    showErrorView()
                }
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                // HTTP error statuses only reach super and do not show the error view.
                super.onReceivedHttpError(view, request, errorResponse)
            }
        }
        // Connectivity is checked once here; when offline, loading waits for the error view's
        // retry button.
        if (NetworkUtils.isConnected()) {
            showLoading()
            bridgeWebView.loadUrl(startUrl)
        } else {
            showErrorView()
        }
    }

    private fun registerJsHandlers() {
        // 获取设备信息
        bridgeWebView.registerHandler("queryDeviceStatus") { data, callback ->
            val listType = object : TypeToken<List<String>>() {}.type
            // The page sends a JSON array of strings naming the fields it wants, and the reply is
            // the Gson JSON of PhoneInfoProvider's list for that selection.
            val select: List<String> = gson.fromJson(data, listType)
            val phoneInfoList = PhoneInfoProvider.getPhoneInfoList(this, select)
            val json = gson.toJson(phoneInfoList)
            callback.respond(json)
        }
        // 网页上报日志
        bridgeWebView.registerHandler("logWebEvent") { data, callback ->
            val bean = gson.fromJson(data, WebLogBean::class.java)
            // Forwards the page's event name and parameters to UmengEventTracker; no reply goes
            // back to the page.
            UmengEventTracker.trackEvent(
                bean.event_name,
                bean.event_param
            )
        }

        //网页返回
        bridgeWebView.registerHandler("onBack") { data, callback ->
            goBackOrFinish()
        }

        //原生Toast
        bridgeWebView.registerHandler("showToast") { data, callback ->
            val toast = if (data == null) "" else data
            // A null payload becomes an empty toast; the application context is used rather than
            // this activity.
            ToastHelper.makeToast(
                App.context,
                toast
            ).show()
        }

        //网页日志
        bridgeWebView.registerHandler("webLog") { data, callback ->
        }

        //打开本地页面
        bridgeWebView.registerHandler("openLocalPage") { data, callback ->
            val bean = gson.fromJson(data, WebJumpPageBean::class.java)
            // A missing or empty target is ignored: no state is stored and the page gets no reply.
            val target = bean.target ?: ""
            if (!TextUtils.isEmpty(target)) {
                // The callback is stored rather than answered so callBackLocalPage can reply from
                // onStart after the user comes back.
                completeCount = 0
                pendingCallback = callback
                // isNative "1" opens a native screen through ActivityNavigator and echoes the
                // target as key; any other value treats target as a URL and reports key "url".
                if (bean.isNative == "1") {
                    localPageTarget = target
                    //本地界面
                    ActivityNavigator.openFragment(this, target)
                } else {
                    localPageTarget = "url"
                    //外链加载
                    CommonWebActivity.start(this, target)
                }
            }
        }

        // 微信登录
        bridgeWebView.registerHandler("wechatLogin") { data, callback ->
            if (WechatLoginUtil.getInstance().isLoggedIn) {
                // Already logged in: answers at once with code "0" and the stored open id, sending
                // "" when none is stored.
                val bean =
                    WebLoginBean(
                        "0",
                        "",
                        wechat_open_id = UserConfig.wechatOpenId ?: ""
                    )
                callback.respond(gson.toJson(bean))
            } else {
                // Otherwise the reply waits until WechatLoginUtil reports success or failure.
                WechatLoginUtil.getInstance().login(object : WechatLoginUtil.Callback2 {
                    override fun onSuccess() {
                        val bean =
                            WebLoginBean(
                                "0",
                                "",
                                wechat_open_id = UserConfig.wechatOpenId ?: ""
                            )
                        callback?.respond(gson.toJson(bean))
                    }

                    // Failure is reported as code "-1" with message "wechat-fail" and an empty
                    // open id.
                    override fun onFailure() {
                        val bean =
                            WebLoginBean(
                                "-1",
                                "wechat-fail",
                                wechat_open_id = ""
                            )
                        callback?.respond(gson.toJson(bean))
                    }

                })
            }
        }

        // 支付宝登录
        bridgeWebView.registerHandler("alipayLogin") { data, callback ->
            if (AlipayLoginUtil.hasAlipayUserId()) {
                // Same pattern as wechatLogin, keyed on the stored zfbUserId instead of the open
                // id.
                val bean =
                    WebLoginBean(
                        "0",
                        "",
                        alipay_user_id = UserConfig.zfbUserId ?: ""
                    )
                callback.respond(gson.toJson(bean))
            } else {
                // The callback object is built first and login(this) starts afterwards, so it is
                // in place before any result arrives.
                val alipayLoginUtil = AlipayLoginUtil(object : AlipayLoginUtil.AuthCallback {
                    override fun onSuccess() {
                        val bean =
                            WebLoginBean(
                                "0",
                                "",
                                alipay_user_id = UserConfig.zfbUserId ?: ""
                            )
                        callback.respond(gson.toJson(bean))
                    }

                    // Failure sends code "-1" and "alipay-login-fail", leaving the other
                    // WebLoginBean fields at their defaults.
                    override fun onFailed() {
                        val bean =
                            WebLoginBean(
                                "-1",
                                "alipay-login-fail",
                            )
                        callback.respond(gson.toJson(bean))
                    }


                })
                alipayLoginUtil.login(this)
            }
        }

        //加载激励广告
        bridgeWebView.registerHandler("loadRewardedAd") { data, callback ->
            val bean = gson.fromJson(data, WebAdLoadBean::class.java)
            // Missing fields default to "" or 0, so only adPosid decides whether the ad is
            // attempted.
            val adPosId = bean.adPosid ?: ""
            val adScene = bean.adScene ?: ""
            val itsPlacement = bean.itsPosid ?: ""
            val hintType = bean.hintViewType ?: 0
            // An empty position id is answered at once with code "-1" and reward "0.0", without
            // showing any popup.
            if (TextUtils.isEmpty(adPosId)) {
                val rewardBean = WebRewardBean(
                    "-1",
                    "posid为空",
                    "",
                    "0.0",
                    ""
                )
                callback.respond(gson.toJson(rewardBean))
            } else {
                showRewardedAd(adPosId, adScene, itsPlacement, hintType, callback)
            }
        }
        //加载原生广告
        bridgeWebView.registerHandler("loadNativeAd") { data, callback ->
            val bean = gson.fromJson(data, WebAdLoadBean::class.java)
            val adPosId = bean.adPosid ?: ""
            val adScene = bean.adScene ?: ""
            // isShow is true only for the exact string "1"; this handler sends no reply.
            loadNativeAd(adPosId, adScene, bean.isShow == "1")
        }

        //刷新金币
        bridgeWebView.registerHandler("flushCoin") { data, callback ->
            val bean =
                gson.fromJson(data, WebCoinBean::class.java)
            // Coin count and cash are stored through WebStorage2 exactly as received; no reply is
            // sent.
            WebStorage2.setWebCoinCount(bean.coin_count)
            WebStorage2.setWebCashNumber(bean.cash)
        }
        //同步提现地址
        bridgeWebView.registerHandler("syncWebInfo") { data, callback ->
            val bean =
                gson.fromJson(data, WebSyncInfoBean::class.java)
            // Saved only when non-empty, so an empty value keeps whatever URL was stored before.
            if (!TextUtils.isEmpty(bean.withdrawal_url)) {
                WebStorage2.setWebWithdrawalUrl(bean.withdrawal_url)
            }
        }
    }

    /**
     * 活动广告
     * @param isShow 实例化后是否直接展示
     */
    open fun loadNativeAd(adPosId: String, adScene: String, isShow: Boolean) {

    }

    /**
     * 激励广告展示
     */
    private fun showRewardedAd(
        adPosId: String, adScene: String, itsPlacement: String,
        hintType: Int, callback: JsCallback
    ) {
        // The popup does the ad work; its listener turns each outcome into a WebRewardBean reply
        // on the page's original callback.
        val popup = WebRewardedPopup(
            this,
            adPosId,
            adScene,
            itsPlacement,
            hintType,
            object : WebRewardedPopup.RewardedAdListener {
                override fun onRewarded(
                    gmAdId: String,
                    amount: Double,
                    transactionId: String?
                ) {
                    // Example: amount 2.0 with a null transactionId gives reward "2.0" and
                    // transaction "".
                    val bean = WebRewardBean(
                        "0",
                        "",
                        gmAdId,
                        amount.toString(),
                        transactionId ?: ""
                    )
                    callback.respond(gson.toJson(bean))
                }

                override fun onFailed() {
                    val bean = WebRewardBean(
                        "-1",
                        "",
                        "",
                        "0.0",
                        "")
                    callback.respond(gson.toJson(bean))
                }
            })
        popup.showRewardPopup()
    }

    /**
     * The popup cannot be closed by an outside touch or the back key; it closes only through
     * dismissLoading.
     */
    private fun showLoading() {
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .hasShadowBg(false)
            .dismissOnBackPressed(false)
            .asCustom(loadingPopup)
            .show()
    }

    /** The page this screen shows, for its log lines. */
    fun getBaseString(): String = "$tag $startUrl"

    /**
     * Null-safe; called from the receiveUserInfo reply and from showErrorView.
     */
    fun dismissLoading() {
        loadingPopup?.dismiss()
    }

    fun showErrorView() {
        dismissLoading()
        // Inflated once and reused on later errors.
        if (errorView == null) {
            errorView = LayoutInflater.from(this).inflate(R.layout.layout_web_error, null)
        }
        val rootLayout: ViewGroup = findViewById(android.R.id.content)
        // Removing first keeps repeated calls from adding a view that already has a parent, which
        // addView rejects with IllegalStateException.
        rootLayout.removeView(errorView)
        rootLayout.addView(errorView)
        errorView?.let { view ->
            val timeOutView = view.findViewById<View>(R.id.tv_flush)
            // Retry removes the overlay, shows loading, clears pageFinished so receiveUserInfo is
            // sent again, and reloads startUrl; when still offline it shows a toast and keeps the
            // overlay.
            timeOutView?.setOnClickListener {
                if (NetworkUtils.isConnected()) {
                    rootLayout.removeView(errorView)
                    showLoading()
                    pageFinished = false
                    bridgeWebView.loadUrl(startUrl)
                } else {
                    ToastHelper.makeToast(App.context, "请检查网络").show()
                }
            }
        }
        errorView?.let { view ->
            val timeOutView = view.findViewById<View>(R.id.tv_quite)
            timeOutView?.setOnClickListener {
                // The quit button closes the activity with no further page call.
                finish()
            }
        }
    }

    /**
     * super is not called; back is left to the page or to goBackOrFinish.
     */
    override fun onBackPressed() {
        waitForBackResult()
    }

    private fun waitForBackResult() {
        // A reply of "1" means the page handled back itself; any other reply goes back natively,
        // and a reply arriving after the timeout has already fired is ignored because message 1 is
        // no longer queued.
        bridgeWebView.callHandler("onBack", "") { data ->
            if (!handler.hasMessages(1)) return@callHandler
            handler.removeMessages(1)
            if (data != "1") {
                goBackOrFinish()
            }
        }
        // Clearing first keeps a single pending timeout when back is pressed repeatedly; example:
        // no reply within 500 ms makes the Handler call goBackOrFinish.
        handler.removeMessages(1)
        handler.sendEmptyMessageDelayed(1, 500)
    }


    // 网页未及时响应返回事件时，延时执行本地返回
    private val handler = object : Handler(Looper.getMainLooper()) {
        // Runs on the main looper; message 1 is the back timeout queued by waitForBackResult.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                goBackOrFinish()
            }
        }
    }

    /**
     * Steps back through WebView history first and finishes the activity only once no earlier page
     * remains.
     */
    fun goBackOrFinish() {
        if (bridgeWebView.canGoBack()) {
            bridgeWebView.goBack()
        } else {
            finish()
        }
    }


    /**
     * EventBus 消息接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(msg: EventMessage) {
    }

    companion object
}
