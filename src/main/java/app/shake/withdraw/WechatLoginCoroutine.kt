/*
 * Exchanges a WeChat login code for user info through the wechatLogin endpoint and reports the
 * result to callback on the main dispatcher.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.coin.UserInfoBean
import com.garmelio.jaguar.guar.bean.request.RequestLoginWechatBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun wechatLogin(code: String, callback: (Boolean, UserInfoBean?) -> Unit) {
    try {
        val body = RequestLoginWechatBean(code)

        val response = ApiClient.service.wechatLogin(body).execute()
        val responseBean = response.body()
        // All three checks must pass for true; a non-zero code or an empty body falls through to
        // (false, null), the same as the exception path.
        if (response.isSuccessful && responseBean != null && responseBean.code == 0) {
            withContext(Dispatchers.Main) {
                callback(true, responseBean.detail)
            }
        } else {
            withContext(Dispatchers.Main) {
                callback(false, null)
            }
        }

    } catch (_: Exception) {
        // Request failures report (false, null).
        withContext(Dispatchers.Main) {
            callback(false, null)
        }
    }
}
