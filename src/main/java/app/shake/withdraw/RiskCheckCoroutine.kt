package app.shake.withdraw

import app.config.UserConfig
import com.garmelio.jaguar.guar.bean.ZenbeDexRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun riskCheck(rawToken: String, eventId: String, pageScene: String) {
    try {
        val api = ApiClient.api

        val request = ZenbeDexRequest(
            UserConfig.wechatOpenId,
            "$rawToken",
            "$eventId"
        )

        // Blocking call; only reportRisk is moved to Main.
        val response = api.riskCheck(request).execute()
        val responseBody = response.body()

        // A non-success status or any exception skips reportRisk, so nothing is tracked.
        if (response.isSuccessful) {
            withContext(Dispatchers.Main) {
                reportRisk(responseBody, pageScene)
            }
        }

    } catch (e: Exception) {
        // Failures of the risk check are ignored.
    }
}
