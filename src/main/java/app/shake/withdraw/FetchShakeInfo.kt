/*
 * Requests shake info for the given id and hands the outcome to the callback on the main
 * dispatcher: the body when the HTTP status is successful, otherwise null.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.BaseBean
import com.garmelio.jaguar.guar.bean.shake.ShakeInfoReq
import com.garmelio.jaguar.guar.bean.shake.ShakeInfoResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Nothing here switches away from the caller's dispatcher before execute(), so callers should
 * start this off the main thread.
 */
suspend fun fetchShakeInfo(shakeId: String, callback: (BaseBean<ShakeInfoResp>?) -> Unit) {
    try {
        val uploadReq = ShakeInfoReq(
            wechat_open_id = shakeId
        )

        // Blocking call; the result is handed to the callback on the main dispatcher
        val response = ApiClient.service.getShakeInfo(uploadReq).execute()
        // body() can be null even on success, so the callback must handle null on both paths.
        val body = response.body()
        if (response.isSuccessful) {
            withContext(Dispatchers.Main) {
                callback(body)
            }
        } else {
            withContext(Dispatchers.Main) {
                callback(null)
            }
        }
    } catch (e: Exception) {
        // Network and conversion exceptions are reported the same way as an HTTP error, as null.
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            callback(null)
        }
    }
}
