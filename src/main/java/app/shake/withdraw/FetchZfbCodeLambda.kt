/*
 * Fetches a code bean through a blocking request and reports the result to a callback on the main
 * dispatcher, as a success flag plus the bean's detail.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.ZfbCodeBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchZfbCode(callback: (Boolean, ZfbCodeBean?) -> Unit) {
    // If the call throws, the callback receives false and null.
    try {
        val zfbCodeResponse = ApiClient.service.zfbCode().execute()
        val zfbCodeBean = zfbCodeResponse.body()
        // Success needs three things: a 2xx status, a non-null body and a code of 0. Anything else
        // reports false and null.
        if (zfbCodeResponse.isSuccessful && zfbCodeBean != null && zfbCodeBean.code == 0) {
            withContext(Dispatchers.Main) {
                // The flag is true here even when detail itself is null.
                callback(true, zfbCodeBean.detail)
            }
        } else {
            withContext(Dispatchers.Main) {
                callback(false, null)
            }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            callback(false, null)
        }
    }
}
