/*
 * Refreshes a WeChat OAuth access token as a Runnable. run() makes a synchronous GET through
 * AlveNixConfigManager and posts every outcome to a main-looper Handler, so the callback always
 * runs on the main thread. The possible results are an empty body (90001), missing token fields
 * (90031), any thrown exception (90003), or success, which passes the response's tokens, expiry
 * and scope on in a WXTokenData. The callback may be null, and every path checks for that.
 */
package com.tt.ug.alvenix.game

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.reward.model.NetResponse
import app.wx.token.WXTokenData
import org.json.JSONObject

class WxRefreshTokenRequest(
    appId: String,
    refreshToken: String,
    callback: WxTokenManager.AuthCallback?,
    extraParams: Map<String, String>? = null
) : Runnable {
    private val appId: String
    private val refreshToken: String
    /**
     * Public so that the nested runnables can read it when they run on the main thread.
     */
    val callback: WxTokenManager.AuthCallback?
    private val extraParams: Map<String, String>?
    private val handler: Handler = Handler(Looper.getMainLooper())

    init {
        this.appId = appId
        this.refreshToken = refreshToken
        this.callback = callback
        this.extraParams = extraParams
    }

    override fun run() {
        try {
            // The base URL can be overridden by the weixin.api.url system property. For appId "a"
            // and refresh token "r", the path becomes
            // /sns/oauth2/refresh_token?appid=a&grant_type=refresh_token&refresh_token=r, and
            // UrlUtils then appends extraParams.
            val tempUrl =
                ((System.getProperty("weixin.api.url") ?: "https://api.weixin.qq.com") + "/sns/oauth2/refresh_token?appid=" + this.appId
                        + "&grant_type=refresh_token&refresh_token=" + this.refreshToken)
            val appendTempUrl: String = UrlUtils.appendParams(tempUrl, extraParams)
            val netResponse: NetResponse =
                AlveNixConfigManager.getInstance().requestGetUrl(appendTempUrl, null)
            // An empty or null body is reported as 90001 and nothing is parsed.
            if (TextUtils.isEmpty(netResponse.getContent())) {
                Logger2.logInfo(TAG, "response.content is null")
                handler.post(Runnable {
                    if (this@WxRefreshTokenRequest.callback != null) {
                        this@WxRefreshTokenRequest.callback.onFailure(
                            90001,
                            "response empty"
                        )
                    }
                })
                return
            }
            Logger2.logInfo(
                TAG,
                "response received"
            )
            // A malformed body makes the JSONObject constructor throw, which the outer catch
            // reports as 90003.
            val jsonObject = JSONObject(netResponse.getContent())
            val accessToken: String = jsonObject.optString("access_token")
            val refreshToken: String = jsonObject.optString("refresh_token")
            val openId: String = jsonObject.optString("openid")
            // optString and optInt do not throw on absent keys: a missing scope becomes "" and a
            // missing expires_in becomes 0, so both values are non-null once assigned.
            var scope: String? = null
            var expiresInSeconds: Int? = null
            try {
                scope = jsonObject.optString("scope")
                expiresInSeconds = jsonObject.optInt("expires_in")
            } catch (e: Exception) {
            }
            // optString never returns null, so this is an emptiness test. Any one empty field
            // fails the whole refresh with 90031.
            if (accessToken.isNullOrEmpty() || refreshToken.isNullOrEmpty() || openId.isNullOrEmpty()) {
                Logger2.logInfo(
                    TAG,
                    "RefreshWXTokenRequest, data is null, accessToken empty = " + accessToken.isNullOrEmpty() + ", refreshToken empty = " + refreshToken.isNullOrEmpty() + ", openId = " + openId
                )
                handler.post(Runnable {
                    if (this@WxRefreshTokenRequest.callback != null) {
                        this@WxRefreshTokenRequest.callback.onFailure(
                            90031,
                            "data is null or empty or parse failed."
                        )
                    }
                })
                return
            }
            Logger2.logInfo(
                TAG,
                "RefreshWXTokenRequest, return success, openId = " + openId
            )
            // Unlike the code exchange, the response's expiry and scope are passed on to
            // WXTokenData.
            handler.post(
                RefreshSuccessRunnable(
                    accessToken,
                    expiresInSeconds,
                    refreshToken,
                    openId,
                    scope,
                    this
                )
            )
        } catch (e: Exception) {
            Logger2.logInfo(TAG, "RefreshWXTokenRequest: error: " + e.message)
            handler.post(RefreshExceptionRunnable(e, this))
        }
    }

    class RefreshSuccessRunnable(
        accessToken: String,
        expiresInSeconds: Int?,
        refreshToken: String,
        openId: String,
        scope: String?,
        token: WxRefreshTokenRequest
    ) :
        Runnable {
        /**
         * Holds the parsed response fields until the runnable executes on the main thread.
         */
        private val accessToken: String
        private val expiresInSeconds: Int?
        private val refreshToken: String
        private val openId: String?
        private val scope: String?
        private val token: WxRefreshTokenRequest

        init {
            this.accessToken = accessToken
            this.expiresInSeconds = expiresInSeconds
            this.refreshToken = refreshToken
            this.openId = openId
            this.scope = scope
            this.token = token
        }

        override fun run() {
            // The callback is read from the request when the runnable runs, not when it was
            // posted.
            val callback = token.callback
            callback?.onSuccess(
                WXTokenData(
                    0,
                    "",
                    accessToken,
                    expiresInSeconds,
                    refreshToken,
                    openId ?: "",
                    scope
                )
            )
        }
    }

    /**
     * Carries a caught exception to the main thread and reports it as 90003 with the exception's
     * toString().
     */
    class RefreshExceptionRunnable(e: Exception, token: WxRefreshTokenRequest) : Runnable {
        private val e: Exception
        private val token: WxRefreshTokenRequest

        init {
            this.e = e
            this.token = token
        }

        override fun run() {
            val callback = token.callback
            callback?.onFailure(90003, e.toString())
        }
    }

    companion object {
        private val TAG: String = "RefreshWXTokenRequest"
    }
}
