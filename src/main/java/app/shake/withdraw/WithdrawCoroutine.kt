/*
 * Sends a shake transfer request and passes the parsed body to the callback on the main thread, or
 * null when the HTTP status is not successful or the call throws.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.BaseBean
import com.garmelio.jaguar.guar.bean.shake.ShakeWithReq
import com.garmelio.jaguar.guar.bean.shake.WithdrawResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun withdrawCoroutine(req: ShakeWithReq, callback: (BaseBean<WithdrawResp>?) -> Unit) {
        try {
            // execute() blocks the current thread until the response arrives, so this runs on
            // whatever dispatcher the caller uses.
            val response = ApiClient.service.shakeTransfer(req).execute()
            val result: BaseBean<WithdrawResp>? = response.body()
            // A successful status can still carry a null body, so callers may see null on success
            // too.
            if (response.isSuccessful) {
                // 切换到主线程
                withContext(Dispatchers.Main) {
                    callback(result)
                }
            } else {
                // 切换到主线程
                withContext(Dispatchers.Main) {
                    callback(null)
                }
            }

        } catch (e: Exception) {
            // Any exception, including network failure, ends in the same null callback as an
            // unsuccessful status.
            e.printStackTrace()
            // 切换到主线程
            withContext(Dispatchers.Main) {
                callback(null)
            }
        }
    }
