/*
 * Runs the active-mission request synchronously on the calling coroutine's thread. It passes the
 * response body to the callback on the main dispatcher, or null when the HTTP status fails or
 * anything throws.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.idiom.ActiveMissionReq
import com.garmelio.jaguar.guar.bean.idiom.ActiveMissionResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchActiveMissionCall(
    req: ActiveMissionReq,
    callback: (ActiveMissionResp?) -> Unit,
) {
    try {
        val api = ApiClient.service
        val resp = api.getActiveMission(req)  // 这里返回的是 Call<ActiveMissionResp>
        val body = resp.execute()   // 直接执行，不包 async / IO-CoroutineScope
        val bean = body.body()
        // A successful status can still have a null body, so the callback may get null on this
        // branch too.
        if (body.isSuccessful) {
            withContext(Dispatchers.Main) {
                callback(bean)
            }
        } else {
            withContext(Dispatchers.Main) {
                callback(null)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            callback(null)
        }
    }
}
