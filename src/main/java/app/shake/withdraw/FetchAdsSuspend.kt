/*
 * Fetches the ad config with a blocking call, decodes it and stores the decoded text in
 * SettingsStore.avatarUrl. An unsuccessful or empty response, or any exception, stores "FAIL"
 * instead. When the decoded code is 0, the detail array goes to AdDetailStore. The callback then
 * runs on the main thread in every path.
 */
package app.shake.withdraw

import app.shake.core.main.ad.config.AdDetailStore
import app.sdk.analytics.SettingsStore
import app.ad.segment.ConfigDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

suspend fun CoroutineScope.fetchAdsSuspend(callback: () -> Unit) {
    try {
        val response = ApiClient.service.getAdConfig().execute()
        val responseBody = response.body()?.string()
        if (response.isSuccessful && !responseBody.isNullOrEmpty()) {
            val decodedData = ConfigDecoder.decode2(responseBody)
            SettingsStore.avatarUrl = decodedData
            val jsonData = JSONObject(decodedData)
            // The detail array is read before code is checked. A payload without it throws, so it
            // ends in the catch branch with "FAIL".
            val detail = jsonData.getJSONArray("detail").toString()
            if (jsonData.getInt("code") == 0) {
                AdDetailStore.onDetailLoaded(detail)
            } else {
                val msg = "广告失败-msg->" + jsonData.getString("msg")
            }
        } else {
            SettingsStore.avatarUrl = "FAIL"
        }
        // The callback always runs on the main thread, outside this scope
        GlobalScope.launch(Dispatchers.Main) {
            callback()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        SettingsStore.avatarUrl = "FAIL"
        GlobalScope.launch(Dispatchers.Main) {
            callback()
        }
    }
}
