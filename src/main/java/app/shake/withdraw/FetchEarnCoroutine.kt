/*
 * Runs the total-earn request synchronously on the calling coroutine's dispatcher and hands its
 * detail to the callback on the main dispatcher, passing null on a non-success status or any
 * exception.
 */
package app.shake.withdraw

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import com.garmelio.jaguar.guar.bean.TotalEarnBean
import com.garmelio.jaguar.guar.bean.request.RequestUserBean

suspend fun fetchEarnCoroutine(
    request: RequestUserBean,
    callback: (TotalEarnBean?) -> Unit
) {
    try {
        val apiRes = ApiClient.service.getTotalEarn(request).execute()
        val result = apiRes.body()
        // A null body on success still yields null.
        if (apiRes.isSuccessful) {
            withContext(Dispatchers.Main) {
                callback(result?.detail)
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
