/*
 * Drives WeChat login for the SDK: it trades an auth code for tokens, refreshes tokens, and falls
 * back to a fresh authorization when a refresh fails. Network calls go through NetworkClient,
 * using WxTokenRequest or WxRefreshTokenRequest. The refresh and authorization paths save the
 * access token, refresh token and openid in WxTokenStore, and isAccessTokenValid reads a stored
 * timestamp from the same preferences. The bridge variants answer a JsBridgeMethod callback, while
 * the plain variants answer an AuthCallback. Authorization starts by registering a
 * WXAuth.AuthCallback and then calling sendAuthRequest.
 */
package com.tt.ug.alvenix.game

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ug.sdk.luckycat.impl.wxauth.WXAuth
import hybrid.bridge.core.api.method.JsBridgeMethod
import java.lang.ref.SoftReference
import app.wx.token.WXTokenData
import alvenix.sdk.init.AlveNixSdk

/**
 * Obtains, refreshes and stores WeChat tokens. Context, store and WXAuth are created lazily on
 * first use, so AlveNixSdk must have a context by then.
 */
object WxTokenManager {
    interface AuthCallback {
        fun onSuccess(data: WXTokenData)
        fun onFailure(errCode: Int, msg: String)
    }

    private const val LOG_TAG = "WXAuth"
    private const val TOKEN_VALID_INTERVAL_MS = 5400000L

    /**
     * The !! throws a NullPointerException on first access if the SDK has no context yet. The
     * store and WXAuth below both read this value, so either of them fails the same way.
     */
    private val appContext by lazy {
        AlveNixSdk.getContext()!!
    }

    private val alveNixStore by lazy {
        WxTokenStore.getInstance(appContext)
    }

    private val wxAuth by lazy {
        WXAuth.obtain(appContext)
    }

    @JvmStatic
    fun isAccessTokenValid(): Boolean {
        // The timestamp is compared with the wall clock it is written from, so it holds across a
        // reboot. An interval below 1 ms, including a timestamp ahead of now, counts as invalid.
        val timestamp = alveNixStore.prefs.getLong("spAlveNixKeyWxAccessTokenTimestamp", 0L)
        val now = System.currentTimeMillis()
        // Example: a stored 1,000,000 and a now of 4,000,000 give 3,000,000, which is valid. A
        // missing timestamp defaults to 0, so the interval becomes the full epoch time and the
        // check fails.
        val interval = now - timestamp
        Logger2.logInfo(LOG_TAG, "interval: $interval")
        // A stored token counts as valid for up to 90 minutes
        return interval >= 1L && interval <= TOKEN_VALID_INTERVAL_MS


    }

    /**
     * Exchanges an auth code for tokens through WxTokenRequest and hands the result straight to
     * the callback. Unlike the refresh and authorization paths, it does not save the tokens
     * itself.
     */
    @JvmStatic
    fun requestAccessToken(authCode: String, callback: AuthCallback) {
        Logger2.logInfo(LOG_TAG, "WXTokenHelper getToken callback is $callback")
        NetworkClient.execute(
                WxTokenRequest(authCode, callback)
        )
    }

    /**
     * Refreshes using the WXAuth appId, saves the returned tokens and then forwards success;
     * failures are forwarded unchanged. Without an appId nothing is sent and only a log line is
     * written.
     */
    @JvmStatic
    fun refreshAccessToken(refreshToken: String, callback: AuthCallback) {
        val appId = wxAuth.appId
        if (appId == null) {
            Logger2.logInfo(LOG_TAG, "WXTokenHelper refreshToken appId is null")
            return
        }
        Logger2.logInfo(LOG_TAG, "WXTokenHelper refreshToken appId is $appId")
        NetworkClient.execute(
            WxRefreshTokenRequest(appId, refreshToken, object : AuthCallback {
                override fun onSuccess(data: WXTokenData) {
                    alveNixStore.saveTokens(data.getAccessToken(), data.getRefreshToken(), data.getOpenId())
                    callback.onSuccess(data)
                }

                override fun onFailure(errCode: Int, msg: String) {
                    callback.onFailure(errCode, msg)
                }
            })
        )
    }

    fun refreshAccessTokenWithParams(
            refreshToken: String,
            params: Map<String, String>? = null,
            callback: AuthCallback
    ) {
        val appId = wxAuth.appId
        if (appId == null) {
            Logger2.logInfo(LOG_TAG, "WXTokenHelper refreshToken appId is null")
            return
        }
        NetworkClient.execute(
            WxRefreshTokenRequest(appId, refreshToken, RefreshCallback(refreshToken, callback, params), params)
        )
    }

    /**
     * On success it saves the new tokens and then forwards them. On failure it discards the error
     * and starts requestAuth with the same caller callback, so the caller sees the outcome of the
     * authorization instead.
     */
    private class RefreshCallback(
            private val refreshToken: String,
            private val callback: AuthCallback,
            private val params: Map<String, String>?
    ) : AuthCallback {
        override fun onSuccess(data: WXTokenData) {
            alveNixStore.saveTokens(data.getAccessToken(), data.getRefreshToken(), data.getOpenId())
            callback.onSuccess(data)
        }

        override fun onFailure(errCode: Int, msg: String) {
            requestAuth(callback)
        }
    }

    /**
     * The bridge method and callback are held only through SoftReferences, so they may be cleared
     * before the network reply arrives. In that case the result is only logged, but the tokens are
     * still saved and the WXAuth listener is still notified. The response map carries accessToken
     * and openId, not the refresh token.
     */
    @JvmStatic
    fun refreshTokenForBridge(refreshToken: String, method: JsBridgeMethod, callback: XBridgeMethod.Callback) {
        val getAbility = SoftReference(method)
        val callbackRef = SoftReference(callback)
        Logger2.logInfo(LOG_TAG, "refreshToken method = $method, callback =$callback")
        refreshAccessToken(refreshToken, object : AuthCallback {
            override fun onSuccess(data: WXTokenData) {
                Logger2.logInfo(LOG_TAG, "refreshToken onSuccess, data = $data")
                val bridgeCallback = callbackRef.get()
                val bridgeMethod = getAbility.get()
                if (bridgeCallback == null || bridgeMethod == null) {
                    Logger2.logInfo(
                        LOG_TAG,
                        "refreshToken onSuccess, callbackRef.get() is ${callbackRef.get()}, methodRef.get() is ${getAbility.get()}"
                    )
                } else {
                    val successResp: LinkedHashMap<String, Any> = LinkedHashMap()
                    successResp["accessToken"] = data.getAccessToken()
                    successResp["openId"] = data.getOpenId()
                    bridgeMethod.onSuccess(bridgeCallback, successResp, "success")
                }
                alveNixStore.saveTokens(data.getAccessToken(), data.getRefreshToken(), data.getOpenId())
                wxAuth.listener?.notifyUpdate(data.getAccessToken(), data.getRefreshToken(), data.getOpenId())
            }

            override fun onFailure(errCode: Int, msg: String) {
                Logger2.logInfo(LOG_TAG, "refreshToken onFailure: msg = $msg, errCode = $errCode")
                WechatAuthMethod.requestAuth(appContext, method, callback)
                requestAuthForBridge(method, callback)
            }
        })
    }

    /**
     * Authorization takes two steps: WXAuth returns an auth code, which requestAccessToken trades
     * for tokens. A failure of the first step is reported as -999 and a failure of the token
     * exchange as -9991. In both cases the server's own code and message are only logged.
     */
    @JvmStatic
    fun requestAuthForBridge(method: JsBridgeMethod, callback: XBridgeMethod.Callback) {
        val callbackRef = SoftReference(callback)
        val methodRef = SoftReference(method)
        wxAuth.addCallback(object : WXAuth.AuthCallback {
            override fun onSuccess(resultMap: Map<String, Any?>) {
                // toString() turns a missing authCode entry into the text "null", which is still
                // sent to the server.
                val authCode = resultMap["authCode"]
                val authOpenId = resultMap["authOpenId"]
                Logger2.logInfo(LOG_TAG, "requestAuth: onSuccess, openId = $authOpenId")
                requestAccessToken(authCode.toString(), object : AuthCallback {
                    override fun onSuccess(data: WXTokenData) {
                        Logger2.logInfo(LOG_TAG, "getToken onSuccess, $data")
                        val bridgeCallback = callbackRef.get()
                        val bridgeMethod = methodRef.get()
                        if (bridgeCallback != null && bridgeMethod != null) {
                            val successResp: LinkedHashMap<String, Any> = LinkedHashMap()
                            successResp["accessToken"] = data.getAccessToken()
                            successResp["openId"] = data.getOpenId()
                            bridgeMethod.onSuccess(bridgeCallback, successResp, "success")
                        } else {
                            Logger2.logInfo(LOG_TAG, "getToken onSuccess, callbackRef.get() is ${callbackRef.get()}, methodRef.get() is ${methodRef.get()}")
                        }
                        alveNixStore.saveTokens(data.getAccessToken(), data.getRefreshToken(), data.getOpenId())
                        wxAuth.listener?.notifyUpdate(data.getAccessToken(), data.getRefreshToken(), data.getOpenId())
                    }

                    override fun onFailure(errCode: Int, msg: String) {
                        Logger2.logInfo(LOG_TAG, "getToken onFailure: msg = $msg, errCode = $errCode")
                        val bridgeMethod = methodRef.get()
                        if (bridgeMethod != null) {
                            bridgeMethod.onFailure(callback, -9991, "Get token from server failed")
                        } else {
                            Logger2.logInfo(LOG_TAG, "getToken onFailure, callbackRef.get() is ${callbackRef.get()}, methodRef.get() is ${methodRef.get()}")
                        }
                    }
                })
            }

            override fun onFailure() {
                Logger2.logInfo(LOG_TAG, "requestAuth onFailure")
                val bridgeCallback = callbackRef.get()
                val bridgeMethod = methodRef.get()
                if (bridgeCallback != null && bridgeMethod != null) {
                    bridgeMethod.onFailure(bridgeCallback, -999, "Wechat auth failed")
                } else {
                    Logger2.logInfo(LOG_TAG, "requestAuth onFailure, callbackRef.get() is ${callbackRef.get()}, methodRef.get() is ${methodRef.get()}")
                }
            }

            override val automaticRemove: Boolean = true
        })
        wxAuth.sendAuthRequest()
    }

    /**
     * Plain-callback counterpart of requestAuthForBridge: WxAuthListener performs the same
     * code-for-token exchange and reports the result to an AuthCallback.
     */
    fun requestAuth(callback: AuthCallback) {
        wxAuth.addCallback(WxAuthListener(callback))
        wxAuth.sendAuthRequest()
    }

    /**
     * Server errors are replaced by -9991 with a fixed message, so the caller never sees the
     * original code.
     */
    private class WxAuthListener(private val callback: AuthCallback) : WXAuth.AuthCallback {
        override fun onSuccess(resultMap: Map<String, Any?>) {
            val authCode = resultMap["authCode"]
            val authOpenId = resultMap["authOpenId"]
            Logger2.logInfo(LOG_TAG, "requestAuth: onSuccess, openId = $authOpenId")
            requestAccessToken(authCode.toString(), object : AuthCallback {
                override fun onSuccess(data: WXTokenData) {
                    Logger2.logInfo(LOG_TAG, "getToken onSuccess, $data")
                    // The caller is told of success before the tokens are saved and the listener
                    // is notified. Code inside onSuccess that reads the store synchronously may
                    // therefore still see the previous tokens.
                    callback.onSuccess(data)
                    alveNixStore.saveTokens(data.getAccessToken(), data.getRefreshToken(), data.getOpenId())
                    wxAuth.listener?.notifyUpdate(data.getAccessToken(), data.getRefreshToken(), data.getOpenId())
                }

                override fun onFailure(errCode: Int, msg: String) {
                    Logger2.logInfo(LOG_TAG, "getToken onFailure: msg = $msg, errCode = $errCode")
                    callback.onFailure(-9991, "Get token from server failed")
                }
            })
        }

        override fun onFailure() {
            Logger2.logInfo(LOG_TAG, "requestAuth onFailure")
            callback.onFailure(-999, "Wechat auth failed")
        }

        override val automaticRemove: Boolean = true
    }
}
