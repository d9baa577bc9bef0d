/*
 * Sends the account-binding request on TaskExecutor and reports the outcome back on the main
 * thread, tagged with the caller's key. requestBinding only queues a BindingRequestTask. Each
 * return path of the task posts one callback through mainHandler, so callers can update UI state
 * directly.
 */
package com.tt.ug.alvenix.game

import android.os.Handler
import android.os.Looper
import org.json.JSONException
import org.json.JSONObject

/**
 * 奖励业务绑定请求器
 * 提供静态方法请求奖励业务绑定
 */
object RewardBindingRequester {
    private const val REWARD_BASE_URL = "https://reward-api.example"
    private const val BINDING_CALLBACK_URL = "$REWARD_BASE_URL/alvenix/open/v1/callback/binding"

    private var mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * 请求绑定奖励业务
     *
     * @param key 业务标识，用于在回调中识别是哪次请求，避免旧请求的异步回调误处理新请求
     * @param callback 回调函数，参数：(bindingStatus, key)
     */
    @JvmStatic
    fun requestBinding(key: String, callback: (Boolean, String) -> Unit) {
        TaskExecutor.execute(BindingRequestTask(callback, key))
    }

    /**
     * 绑定请求任务，结果回调到主线程
     */
    private class BindingRequestTask(private val callback: (Boolean, String) -> Unit, private val key: String) :
        Runnable {

        override fun run() {
            // 构建请求体
            val requestBody = JSONObject()
            
            // 使用LuckyCatConfigManager发送请求
            val response = AlveNixConfigManager.getInstance().requestPost(
                20480,
                BINDING_CALLBACK_URL,
                requestBody
            )
            
            // Success needs non-empty content that parses as a JSON object whose err_no reads as
            // 0. Malformed text gives a null object and reports false. optInt returns 0 when
            // err_no is absent, so a body without it also counts as success.
            if (response?.content?.takeIf { it.isNotEmpty() } != null) {
                val jsonObject = try { JSONObject(response.content) } catch (e: JSONException) { null }
                val errorNo = jsonObject?.optInt("err_no")
                if (errorNo == 0) {
                    mainHandler.post { callback(true, key) }
                    return
                } else {
                    mainHandler.post { callback(false, key) }
                    return
                }
            }
            mainHandler.post { callback(false, key) }
        }
    }
}
