/*
 * Requests the roll amount for a code, sending the app package name and the stored WeChat open id,
 * and delivers the result's detail to the callback on the main thread.
 */
package app.shake.withdraw

import app.config.UserConfig
import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.bean.WithdrawGameBean
import com.garmelio.jaguar.guar.bean.request.RequestGameBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun withdrawGameCoroutine(
    code: String,
    callback: (WithdrawGameBean?) -> Unit
) {
    try {
        val requestBean =
            RequestGameBean(App.context.packageName, UserConfig.wechatOpenId, code)

        // This is a blocking call, so the caller's dispatcher must allow blocking.
        val response = ApiClient.service.getRollAmount(requestBean).execute()
        val bean = response.body()

        withContext(Dispatchers.Main) {
            if (response.isSuccessful) {
                if (bean != null) {
                    // Only a body code of 0 yields the detail; any other code gives null.
                    if (bean.code == 0) callback.invoke(bean.detail)
                    else callback.invoke(null)
                } else {
                    callback.invoke(null)
                }
            } else {
                callback.invoke(null)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Exceptions are reported as null, so the callback cannot tell them apart from server
        // rejections.
        withContext(Dispatchers.Main) {
            callback.invoke(null)
        }
    }
}
