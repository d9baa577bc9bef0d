/*
 * Wraps WeChat OpenSDK login as a process-wide singleton from obtain(). Callers set appId, call
 * registerApp to create and register the IWXAPI, then call sendAuthRequest. The result arrives as
 * a local broadcast, which the receiver registered in init turns into onAuthSuccess or
 * onAuthFailed. Each of those is fanned out to the AuthCallbacks added through addCallback.
 * Separately, notifyListener refreshes tokens from a refresh token, clears and saves them in
 * WxTokenStore, forwards them to the soft-held listener, and broadcasts whether the update
 * succeeded.
 */
package com.bytedance.ug.sdk.luckycat.impl.wxauth

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.wx.token.TokenCallback
import app.wx.token.WXTokenData
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tt.ug.alvenix.game.Logger2
import com.tt.ug.alvenix.game.SecCallbackHolder
import com.tt.ug.alvenix.game.WxTokenManager
import com.tt.ug.alvenix.game.WxTokenStore
import com.tt.ug.alvenix.game.areAllNonEmpty
import org.json.JSONObject
import java.lang.ref.SoftReference

/**
 * 微信授权
 */
internal class WXAuth private constructor(context: Context) {

    /**
     * Stays null until registerApp runs with a non-blank appId; while it is null, isWxAppInstalled
     * returns false and sendAuthRequest sends nothing.
     */
    var wxApi: IWXAPI? = null
        private set
    var appId: String? = null
    /**
     * Keyed by hashCode, so adding an equal-hash callback again replaces the earlier entry.
     * Entries whose soft reference has been cleared are skipped during dispatch but stay in the
     * map.
     */
    private val callbacks: HashMap<Int, SoftReference<AuthCallback>> = HashMap()

    private val tokenStorage: WxTokenStore

    init {
        tokenStorage = WxTokenStore.getInstance(context)
        // sContext is rewritten with the application context on construction, and construction
        // happens only once through obtain.
        sContext = context.applicationContext

        // The receiver stays registered for the singleton's lifetime and reacts only to the
        // "com.bytedance.wxauth_callback" action sent through LocalBroadcastManager.
        LocalBroadcastManager.getInstance(sContext).registerReceiver(object: BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent == null) {
                    onAuthFailed()
                    Logger2.logError(TAG, "authCode callback， intent is null")
                } else {
                    // A missing authResult extra reads as false and takes the failure path.
                    val result = intent.getBooleanExtra("authResult", false)
                    if (result) {
                        Logger2.logError(TAG, "authCode callback, result true")
                        val data = mutableMapOf<String, Any?>()

                        //extra
                        val extraData = intent.getBundleExtra("auth_data")
                        // Bundle entries with null values are left out of the JSON. For example,
                        // authResult true, authCode "c" and no bundle or openId give a data map
                        // holding only authCode "c".
                        extraData?.let {
                            val jsonObject = JSONObject()
                            for (key in it.keySet()) {
                                it[key]?.let { value -> jsonObject.put(key, value) }
                            }
                            data["extra"] = jsonObject
                        }

                        //authCode
                        val authCode = intent.getStringExtra("authCode")
                        authCode?.let {
                            data["authCode"] = it
                        }

                        //openId
                        val openId = intent.getStringExtra("authOpenId")
                        openId?.let {
                            data["authOpenId"] = it
                        }
                        onAuthSuccess(data)
                    } else {
                        Logger2.logError(TAG, "authCode callback, result false")
                        onAuthFailed()
                    }
                }

            }
        }, IntentFilter("com.bytedance.wxauth_callback"))
    }

    fun onAuthSuccess(data: Map<String, Any?>) {
        Logger2.logInfo(TAG, "authSuccess , callback size is ${callbacks.size}")
        // Callbacks run while the lock is held. Those with automaticRemove are dropped after one
        // call, and the rest stay to receive later results.
        synchronized(this) {
            val iter = callbacks.values.iterator()
            while (iter.hasNext()) {
                val callback = iter.next().get()
                if (callback != null) {
                    callback.onSuccess(data)
                    if (callback.automaticRemove) {
                        iter.remove()
                    }
                }
            }
        }

    }

    fun onAuthFailed() {
        // As in onAuthSuccess, the logged size counts entries whose callbacks may already have
        // been collected.
        Logger2.logInfo(TAG, "authFailed , callback size is ${callbacks.size}")
        synchronized(this) {
            val iter = callbacks.values.iterator()
            while (iter.hasNext()) {
                val callback = iter.next().get()
                if (callback != null) {
                    callback.onFailure()
                    if (callback.automaticRemove) {
                        iter.remove()
                    }
                }
            }
        }

    }

    val isWxAppInstalled: Boolean
        get() = wxApi?.isWXAppInstalled ?: false

    fun sendAuthRequest() {
        val req = SendAuth.Req()
        // WeChat returns the state value with its response, so the reply can be matched to this
        // request.
        req.scope = "snsapi_userinfo"
        req.state = "pangrowth_sdk_auth"
        wxApi?.sendReq(req)
        // The scene is reported even when wxApi is null and no request was sent.
        SecCallbackHolder.reportScene("wx_auth")
    }

    fun addCallback(callback: AuthCallback) {
        synchronized(this) {
            callbacks[callback.hashCode()] = SoftReference(callback)
        }
    }

    fun isAppIdValid(): Boolean {
        return !appId.isNullOrBlank()
    }

    fun registerApp() {
        // A blank appId leaves everything unchanged. An existing api is re-registered, and
        // otherwise one is created from the application context and registered.
        if (!appId.isNullOrBlank()) {
            if (wxApi != null) {
                wxApi?.registerApp(appId)
            } else {
                wxApi = WXAPIFactory.createWXAPI(sContext, appId)?.apply {
                    registerApp(appId)
                }
            }
        }
    }

    /****************************************** WX token 相关 **********************************************/
    private var listenerRef: SoftReference<TokenCallback>? = null

    /**
     * Held through a SoftReference, so reads return null once it is collected; assigning null
     * stores a reference to null.
     */
    var listener: TokenCallback?
        get() = listenerRef?.get()
        set(value) {
            listenerRef = SoftReference(value)
        }

    val notifyListener = object : TokenCallback {
        override fun notifyUpdate(accessToken: String?, refreshToken: String?, openId: String?) {
            // One intent is shared by both outcomes and gets its extras only right before it is
            // sent.
            val intent = Intent("com.bytedance.action.DEVELOPER_NOTIFY_UPDATE")
            // The refresh runs only when all three values are non-empty. Only the refresh token is
            // passed on, and the incoming access token is not used.
            if (areAllNonEmpty(accessToken, refreshToken, openId)) {
                WxTokenManager.refreshAccessToken(refreshToken!!, object :
                    WxTokenManager.AuthCallback {
                    override fun onSuccess(data: WXTokenData) {
                        listener?.notifyUpdate(data.accessToken, data.refreshToken, data.openId)
                        with(tokenStorage) {
                            // Stored preferences are cleared before the new tokens are saved, so
                            // no values from the previous login remain.
                            prefs.edit().clear().apply()
                            saveTokens(data.accessToken, data.refreshToken, data.openId)
                        }
                        //发送广播
                        LocalBroadcastManager.getInstance(sContext).apply {
                            intent.putExtra("accessTokenKey", data.accessToken)
                            intent.putExtra("openIdKey", data.openId)
                            intent.putExtra("notifyUpdateResultKey", true)
                            sendBroadcast(intent)
                        }
                        // Logs the openId argument that came in, not the one returned by the
                        // refresh.
                        Logger2.logError(TAG, "developer notify update, refresh token success, openId = $openId")
                    }

                    override fun onFailure(errCode: Int, msg: String) {
                        Logger2.logError(TAG, "developer notify update, refresh token failed : msg = $msg, errCode = $errCode")

                        //发送广播
                        LocalBroadcastManager.getInstance(sContext).apply {
                            intent.putExtra("notifyUpdateResultKey", false)
                            sendBroadcast(intent)
                        }
                    }

                })
            } else {
                Logger2.logError(TAG, "developer notify update, not all data valid, openId = $openId")
                //发送广播
                LocalBroadcastManager.getInstance(sContext).apply {
                    intent.putExtra("notifyUpdateResultKey", false)
                    sendBroadcast(intent)
                }
            }
        }

        // These three read whatever WxTokenStore currently holds, so they reflect the latest
        // successful refresh.
        override fun provideAccessToken(): String? = tokenStorage.accessToken
        override fun provideRefreshToken(): String? = tokenStorage.refreshToken
        override fun getOpenId(): String? = tokenStorage.openId

    }

    interface AuthCallback {
        fun onSuccess(data: Map<String, Any?>)
        fun onFailure()
        /**
         * When true, the callback is removed after its first success or failure notification.
         */
        val automaticRemove: Boolean
    }

    companion object {
        private const val TAG = "WXAuth"
        @SuppressLint("StaticFieldLeak")
        private var instance: WXAuth? = null

        @SuppressLint("StaticFieldLeak")
        lateinit var sContext: Context

        @JvmStatic
        fun obtain(context: Context): WXAuth {
            if (instance == null) {
                synchronized(WXAuth::class.java) {
                    if (instance == null) {
                        instance = WXAuth(context.applicationContext)
                    }
                }
            }

            return instance!!
        }
    }
}
