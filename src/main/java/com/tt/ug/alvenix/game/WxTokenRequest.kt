/*
 * Exchanges a WeChat auth code for tokens through a server URL taken from AlveNixConfigManager.
 * run() makes a synchronous GET and posts each outcome to a main-looper Handler. Outcomes are
 * checked in order: null response (90110), non-200 HTTP status (the status itself), empty body
 * (90001), API failure (err_no and err_tips), missing data object (90002), empty token fields
 * (90031), and thrown exception (90003). A success reaches the callback through
 * TokenSuccessRunnable.
 */
package com.tt.ug.alvenix.game

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.reward.model.NetResponse
import app.wx.token.WXTokenData
import org.json.JSONObject

class WxTokenRequest(authCode: String, callback: WxTokenManager.AuthCallback?) : Runnable {
    private val authCode: String
    /**
     * Public so that the nested runnables can read it on the main thread.
     */
    val callback: WxTokenManager.AuthCallback?
    private val handler: Handler = Handler(Looper.getMainLooper())

    init {
        this.callback = callback
        this.authCode = authCode
    }

    override fun run() {
        try {
            var urlPattern: String? = AlveNixConfigManager.getInstance().getWeixinAccessTokenUrl()
            // For pattern P and code C the request URL is P?weixin_code=C.
            val tempUrl = urlPattern + "?weixin_code=" + authCode
            val netResponse: NetResponse? =
                AlveNixConfigManager.getInstance().requestGet(20480, tempUrl, null)
            if (netResponse == null) {
                Logger2.logInfo(TAG, "response is null")
                handler.post(Runnable {
                    if (callback != null) {
                        callback.onFailure(90110, "response is null")
                    }
                })
            } else if (netResponse.getCode() != 200) {
                Logger2.logInfo(TAG, "response error, errCode = " + netResponse.getCode())
                handler.post(TokenErrorRunnable(netResponse, this))
            } else if (TextUtils.isEmpty(netResponse.getContent())) {
                Logger2.logInfo(TAG, "response.content is null")
                handler.post(Runnable {
                    if (callback != null) {
                        callback.onFailure(90001, "response content empty")
                    }
                })
            } else {
                // A malformed body throws here and ends in the outer catch as 90003.
                val jsonObject = JSONObject(netResponse.getContent())
                // ApiResponseUtils decides success. The tokens sit under "data", unlike the
                // refresh request, which reads them from the top level.
                if (ApiResponseUtils.isSuccess(jsonObject)) {
                    Logger2.logInfo(
                        TAG,
                        "GetWXTokenRequest : response received"
                    )
                    val data = jsonObject.optJSONObject("data")
                    if (data != null) {
                        val accessToken = data.optString("access_token")
                        val refreshToken = data.optString("refresh_token")
                        val openId = data.optString("openid")
                        // optString yields "" for absent keys, so this catches any missing token
                        // field and reports 90031.
                        if (accessToken.isNullOrEmpty() || refreshToken.isNullOrEmpty() || openId.isNullOrEmpty()) {
                            Logger2.logInfo(
                                TAG,
                                "data is null, accessToken empty = " + accessToken.isNullOrEmpty() + ", refreshToken empty = " + refreshToken.isNullOrEmpty() + ", openId = " + openId
                            )
                            handler.post(Runnable {
                                if (callback != null) {
                                    callback.onFailure(
                                        90031,
                                        "data is null or empty."
                                    )
                                }
                            })
                        } else {
                            handler.post(TokenSuccessRunnable(accessToken, refreshToken, openId, this))
                        }
                    } else {
                        Logger2.logInfo(TAG, "GetWXTokenRequest data is null")
                        handler.post(Runnable {
                            if (callback != null) {
                                callback.onFailure(90002, "data null")
                            }
                        })
                    }
                } else {
                    // When these keys are absent, optInt gives 0 and optString gives "", so the
                    // callback may get onFailure(0, "").
                    val errCode = jsonObject.optInt("err_no")
                    val errMsg = jsonObject.optString("err_tips")
                    Logger2.logInfo(TAG, "response errcode = " + errCode + ", msg = " + errMsg)
                    handler.post(TokenResultErrorRunnable(errCode, errMsg, this))
                }
            }
        } catch (e: Exception) {
            Logger2.logInfo(TAG, "GetWXTokenRequest error: " + e.message)
            handler.post(TokenExceptionRunnable(e, this))
        }
    }

    /**
     * Keeps the whole response so the status code is read when the runnable runs on the main
     * thread.
     */
    class TokenErrorRunnable(response: NetResponse, token: WxTokenRequest) : Runnable {
        private val response: NetResponse
        private val token: WxTokenRequest

        init {
            this.response = response
            this.token = token
        }

        override fun run() {
            val callback: WxTokenManager.AuthCallback? = token.callback
            callback?.onFailure(response.getCode(), "response error")
        }
    }

    /**
     * Passes the server's err_no and err_tips to the callback unchanged.
     */
    class TokenResultErrorRunnable(errCode: Int, errMsg: String, token: WxTokenRequest) :
        Runnable {
        private val errCode: Int
        private val errMsg: String
        private val token: WxTokenRequest

        init {
            this.errCode = errCode
            this.errMsg = errMsg
            this.token = token
        }

        override fun run() {
            val callback: WxTokenManager.AuthCallback? = token.callback
            callback?.onFailure(errCode, errMsg)
        }
    }

    /**
     * Only the three token fields are parsed from the exchange, so the WXTokenData built here gets
     * expiry 0 and an empty scope.
     */
    class TokenSuccessRunnable(
        accessToken: String,
        refreshToken: String,
        openId: String,
        token: WxTokenRequest
    ) : Runnable {
        private val accessToken: String
        private val refreshToken: String
        private val openId: String
        private val token: WxTokenRequest

        init {
            this.accessToken = accessToken
            this.refreshToken = refreshToken
            this.openId = openId
            this.token = token
        }

        override fun run() {
            val callback: WxTokenManager.AuthCallback? = token.callback
            callback?.onSuccess(
                WXTokenData(
                    0,
                    "",
                    accessToken,
                    0,
                    refreshToken,
                    openId,
                    ""
                )
            )
        }
    }

    /**
     * Reports a caught exception as 90003 with its toString() as the message.
     */
    class TokenExceptionRunnable(e: Exception, token: WxTokenRequest) : Runnable {
        private val e: Exception
        private val token: WxTokenRequest

        init {
            this.e = e
            this.token = token
        }

        override fun run() {
            val callback: WxTokenManager.AuthCallback? = token.callback
            callback?.onFailure(90003, e.toString())
        }
    }

    companion object {
        private val TAG: String = "GetWXTokenRequest"
    }
}
