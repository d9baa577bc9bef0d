/*
 * Exchanges an authorization code for user info and hands the result to a callback on
 * Dispatchers.Main. invoke sends authCode as zfb_code and executes the call. It passes true with
 * the body's detail only when the HTTP call succeeded, a body exists and its code is 0; otherwise
 * it passes false and null.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.coin.UserInfoBean
import com.garmelio.jaguar.guar.bean.request.RequestZfbLogin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implements suspend function invoke
 */
class ZfbLoginRequest(
    private val authCode: String,
    private val callback: (Boolean, UserInfoBean?) -> Unit,
) {

    suspend operator fun CoroutineScope.invoke() {
        try {
            val responseCall = ApiClient.service.zfbLogin(
                RequestZfbLogin(
                    zfb_code = authCode
                )
            )
            val response = responseCall.execute()
            val body = response.body()
            // Unlike the task list request, no branch here logs a tracking event, so failures
            // leave no record beyond the false result.
            if (response.isSuccessful && body != null && body.code == 0) {
                withContext(Dispatchers.Main) {
                    callback.invoke(true, body.detail)
                }
            } else {
                withContext(Dispatchers.Main) {
                    callback.invoke(false, null)
                }
            }
        } catch (e: Exception) {
            // failures report false with null on the main dispatcher
            withContext(Dispatchers.Main) {
                callback.invoke(false, null)
            }
        }
    }

}
