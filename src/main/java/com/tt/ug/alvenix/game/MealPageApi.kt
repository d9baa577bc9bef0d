/*
 * Fetches the meal task status on NetworkClient and delivers the result to a TaskStatusCallback on
 * the main thread. fetchMealStatus only queues a MealPageTask. The task performs the GET, checks
 * the JSON envelope and posts either onStatus or onError.
 */
package com.tt.ug.alvenix.game

import android.os.Handler
import android.os.Looper
import org.json.JSONException
import org.json.JSONObject

object MealPageApi {
    
    /**
     * Uses a JVM system property when one is set, otherwise the fixed default host.
     */
    private val BASE_URL = System.getProperty("reward.base.url") ?: "https://api.rewards-host.example"
    private val MEAL_PAGE_URL = "$BASE_URL/alvenix/open/v1/task/meal/page"
    
    /**
     * Bound to the main looper, so callbacks run on the UI thread rather than the network thread.
     */
    private var handler = Handler(Looper.getMainLooper())
    
    @JvmStatic
    fun fetchMealStatus(callback: TaskStatusCallback) {
        NetworkClient.execute(MealPageTask(callback))
    }
    
    private class MealPageTask(private val callback: TaskStatusCallback) : Runnable {
        override fun run() {
            val result = AlveNixConfigManager.getInstance().requestGet(20480, MEAL_PAGE_URL)
            val content = result?.content
            
            // A null result, null content and empty content all end the same way as unparseable
            // JSON: onError(-1, "unknown").
            if (content.isNullOrEmpty()) {
                handler.post { callback.onError(-1, "unknown") }
                return
            }
            
            val jsonResult = try {
                JSONObject(content)
            } catch (e: JSONException) {
                handler.post { callback.onError(-1, "unknown") }
                return
            }
            // Both envelope keys must be present. A body that lacks either one is treated as
            // unknown.
            if (!jsonResult.has("err_no") || !jsonResult.has("err_tips")) {
                handler.post { callback.onError(-1, "unknown") }
                return
            }
            
            val errNo = jsonResult.optInt("err_no")
            val errTips = jsonResult.optString("err_tips")
            
            // Only err_no 0 reads data. A missing data object gives -2, and any other err_no is
            // passed on with its err_tips.
            if (errNo == 0) {
                val data = jsonResult.optJSONObject("data")
                if (data != null) {
                    val status = data.optString("status")
                    handler.post { callback.onStatus(status) }
                } else {
                    handler.post { callback.onError(-2, "data empty") }
                }
                return
            }
            
            handler.post { callback.onError(errNo, errTips) }
        }
    }
}
