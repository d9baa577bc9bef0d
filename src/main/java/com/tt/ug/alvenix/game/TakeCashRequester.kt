/*
 * Sends a cash-withdrawal request and reports its result through a callback on the main thread.
 * takeCash builds the JSON body from the amount, the task key and the openid and access token
 * pair, then hands a CashRequestTask to NetworkClient. The task adds the caller's URL parameters
 * to the endpoint and posts the body. It then parses the reply and posts either a success carrying
 * the record id or a failure code and message to the main-looper handler.
 */
package com.tt.ug.alvenix.game

import android.os.Handler
import android.os.Looper
import org.json.JSONException
import org.json.JSONObject

object TakeCashRequester {

    /**
     * The base URL is read once, when the object is initialized, from the reward.base.url system
     * property, with a fallback host; setting the property later has no effect.
     */
    private val TAKE_CASH_URL = (System.getProperty("reward.base.url") ?: "https://reward-api.example") + "/alvenix/open/v1/take_cash/take_cash"
    /**
     * Every result is posted through this handler, so CashCallback methods run on the main thread
     * whatever thread runs the request task.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    interface CashCallback {
        fun onSuccess(recordId: String)
        fun onFailure(errCode: Int, errMsg: String)
    }

    enum class CashPlatform(platform: Int) {
        WX(0),
    }

    @JvmStatic
    fun takeCash(
        cashAmount: Int,
        cashTaskKey: String,
        openId: String,
        accessToken: String,
        urlParams: Map<String, String>,
        reqCallback: CashCallback
    ) {
        val body = JSONObject()
        body.put("take_cash_type", 14)
        body.put("cash_amount", cashAmount)
        body.put("task_key", cashTaskKey)
        // The openid and access token travel as a nested object, not as top-level fields of the
        // body.
        val weixinInfo = JSONObject()
        weixinInfo.put("openid", openId)
        weixinInfo.put("access_token", accessToken)
        body.put("weixin_access_info", weixinInfo)
        NetworkClient.execute(
            CashRequestTask(urlParams, body, reqCallback)
        )
    }

    private class CashRequestTask(
        private val params: Map<String, String>,
        private val body: JSONObject,
        private val callback: CashCallback
    ) : Runnable {

        override fun run() {
            // The caller's parameters go into the URL, while the JSON body is sent as the POST
            // content.
            val requestUrl = UrlUtils.appendParams(TAKE_CASH_URL, params)
            val resp = AlveNixConfigManager.getInstance().requestPost(
                20480,
                requestUrl,
                body
            )
            // A null or empty response, one lacking err_no or err_tips, or a body that is not a
            // JSON object is reported as failure -1.
            if (resp != null && !resp.content.isNullOrEmpty()) {
                val respObj = try {
                    JSONObject(resp.content)
                } catch (e: JSONException) {
                    null
                }
                if (respObj != null && respObj.has("err_no") && respObj.has("err_tips")) {
                    val errNo = respObj.optInt("err_no")
                    val errTips = respObj.optString("err_tips")
                    val dataObj = respObj.optJSONObject("data")
                    val cashRecordId = dataObj?.optString("take_cash_record_id")
                    // Success needs err_no 0 and a non-empty take_cash_record_id inside data. An
                    // err_no of 0 with no data, or with an empty id, is reported as failure -1
                    // with the fixed message, while a nonzero err_no is passed on together with
                    // the server's err_tips.
                    if (errNo == 0) {
                        if (!cashRecordId.isNullOrEmpty()) {
                            mainHandler.post(SuccessPost(cashRecordId, this))
                        } else {
                            mainHandler.post(object : Runnable {
                                override fun run() {
                                    callback.onFailure(-1, "未知错误")
                                }
                            })
                        }
                    } else {
                        mainHandler.post(FailurePost(errNo, errTips, this))
                    }
                } else {
                    mainHandler.post(FailurePost(-1, "未知错误", this))
                }
            } else {
                mainHandler.post(FailurePost(-1, "未知错误", this))
            }
        }

        /**
         * The success and failure messages reach the callback through the task, so the task stays
         * referenced until the posted message has run.
         */
        private class SuccessPost(private val recordId: String, private val task: CashRequestTask) : Runnable {
            override fun run() {
                task.callback.onSuccess(recordId)
            }
        }

        private class FailurePost(private val code: Int, private val errMsg: String, private val task: CashRequestTask) : Runnable {
            override fun run() {
                task.callback.onFailure(code, errMsg)
            }
        }
    }
}
