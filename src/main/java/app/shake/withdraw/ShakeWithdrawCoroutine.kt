/*
 * Fetches the shake-withdraw rule for a phone number and hands the response body to the callback
 * on the main thread, or null on HTTP error or exception.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.BaseBean
import com.garmelio.jaguar.guar.bean.shake.ShakeInfoReq
import com.garmelio.jaguar.guar.bean.shake.ShakeWithdrawResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun shakeWithdrawCoroutine(
    phone: String,
    callback: (BaseBean<ShakeWithdrawResp>?) -> Unit
) {
    try {
        val req = ShakeInfoReq(phone)
        // execute() blocks the current thread, so callers must run this off the main thread.
        val response = ApiClient.service.getShakeWithdrawRule(req).execute()
        val bean = response.body()

        if (response.isSuccessful) {
            withContext(Dispatchers.Main) {
                // The body can still be null here even though the status succeeded.
                callback.invoke(bean)
            }
        } else {
            withContext(Dispatchers.Main) {
                callback.invoke(null)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            callback.invoke(null)
        }
    }
}
