/*
 * Loads sign-in activity entries for this app's package and the stored user ID, then reports
 * success or failure to the callback on the main dispatcher.
 */
package app.shake.withdraw

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.config.UserConfig
import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.bean.SignActivityBean
import com.garmelio.jaguar.guar.bean.request.RequestUserBean

internal suspend fun loadSignActivity(
    callback: (success: Boolean, bean: List<SignActivityBean>?) -> Unit
) {
    try {
        val requestBean = RequestUserBean(
            App.context.packageName,
            UserConfig.wechatOpenId
        )
        val response = ApiClient.service.getSignActivity(requestBean).execute()
        val body = response.body()
        // A 2xx status alone is not enough: the body must be present and carry code 0, otherwise
        // the callback gets the failure path.
        if (!response.isSuccessful || body == null || body.code != 0) {
            withContext(Dispatchers.Main) { signActivityFailure(callback) }
            // Returning here keeps the success callback from also running after a failure.
            return
        }
        withContext(Dispatchers.Main) { signActivitySuccess(callback, body) }
    } catch (e: Exception) {
        // Failures are reported to the callback.
        withContext(Dispatchers.Main) { signActivityFailure(callback) }
    }
}
