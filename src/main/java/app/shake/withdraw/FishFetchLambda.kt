/*
 * Builds the request from the package name and device OAID, runs the call synchronously, then
 * moves to the main dispatcher for each outcome.
 */
package app.shake.withdraw

import app.storage.cache.UserInfoConfig
import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.bean.ZfbFishBean
import com.garmelio.jaguar.guar.bean.request.RequestZfbFish
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Requests the fish data and reports the outcome to the callback on the main thread.
internal class FishFetchLambda(
    private val callback: (Boolean, ZfbFishBean?) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val request = RequestZfbFish(App.context.packageName, UserInfoConfig.getDeviceOaid())
            val response = ApiClient.service.zfbFish(request).execute()
            val body = response.body()
            // Success needs all three conditions: an HTTP 2xx status, a non-null body and code 0.
            // A 200 with code 1 falls to the else branch.
            if (response.isSuccessful && body != null && body.code == 0) {
                withContext(Dispatchers.Main) {
                    callback(true, body.detail)
                }
            } else {
                withContext(Dispatchers.Main) { failLambda(callback) }
            }
        } catch (ex: Exception) {
            // Exceptions from the network call or from parsing use a separate failure handler from
            // the bad-code path.
            withContext(Dispatchers.Main) { failLambdaAlt(callback) }
        }
    }
}
