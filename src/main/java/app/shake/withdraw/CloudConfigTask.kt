/*
 * Fetches the cloud config and decodes it. It stores the decoded text, or "FAIL", in
 * SettingsStore.userName, then calls back on the main thread.
 */
package app.shake.withdraw

import app.sdk.analytics.SettingsStore
import app.ad.segment.ConfigDecoder
import com.garmelio.jaguar.guar.bean.config.CloudConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CloudConfigTask(callback: () -> Unit) {
    try {
        // execute() is a blocking call, so only the callback is moved onto Dispatchers.Main.
        val response = ApiClient.service.getCloudConfig().execute()
        val respStr = response.body()?.string()
        if (response.isSuccessful && !respStr.isNullOrEmpty()) {
            val decodedJson = ConfigDecoder.decode2(respStr)
            SettingsStore.userName = decodedJson
            CloudConfig.pareConfigJson(decodedJson)
        } else {
            SettingsStore.userName = "FAIL"
        }
        // An unsuccessful or empty response still reaches the done callback. Only a thrown
        // exception takes the fail path.
        withContext(Dispatchers.Main) { CloudConfigDoneCallback(callback) }
    } catch (e: Exception) {
        e.printStackTrace()
        SettingsStore.userName = "FAIL"
        withContext(Dispatchers.Main) { CloudConfigFailCallback(callback) }
    }
}
