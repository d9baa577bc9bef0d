/*
 * Requests shake details for shakeId and passes the outcome to callback on the main thread through
 * one of three lambdas.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.BaseBean
import com.garmelio.jaguar.guar.bean.shake.ShakeExtraResp
import com.garmelio.jaguar.guar.bean.shake.ShakeInfoReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShakeInfoTask(shakeId: String, callback: (BaseBean<ShakeExtraResp>?) -> Unit) {
    try {
        val req = ShakeInfoReq(shakeId)
        val response = ApiClient.service.getShakeExtra(req).execute()
        val body = response.body()
        // The body may be null even here, and it is passed on unchecked.
        if (response.isSuccessful) {
            withContext(Dispatchers.Main, ShakeSuccessLambda(callback, body))
        } else {
            withContext(Dispatchers.Main, ShakeFailLambda(callback))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Any exception from the request goes to the empty lambda, not the fail one.
        withContext(Dispatchers.Main, ShakeEmptyLambda(callback))
    }
}
