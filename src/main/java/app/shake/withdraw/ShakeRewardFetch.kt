/*
 * Fetches a shake reward with a synchronous service call and picks one of three outcome helpers,
 * each run on the main dispatcher. These are delivery of the body, a null callback, or an empty
 * callback after an exception.
 */
package app.shake.withdraw

import kotlinx.coroutines.Dispatchers
import com.garmelio.jaguar.guar.bean.BaseBean
import com.garmelio.jaguar.guar.bean.shake.ShakeRewardReq
import com.garmelio.jaguar.guar.bean.shake.ShakeRewardResp
import kotlinx.coroutines.withContext

internal suspend fun shakeRewardFetch(request: ShakeRewardReq, callback: (BaseBean<ShakeRewardResp>?) -> Unit) {
    try {
        val response = ApiClient.service.obtainShakeReward(request)
        val result = response.execute()
        val body = result.body()
        // Only the HTTP status is checked here, so a successful response whose body is null is
        // still delivered as null.
        if (result.isSuccessful) {
            withContext(Dispatchers.Main) {
                shakeRewardDeliver(callback, body)
            }
        } else {
            withContext(Dispatchers.Main) {
                shakeRewardNullCallback(callback)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            shakeRewardEmptyCallback(callback)
        }
    }
}
