/*
 * Requests withdraw rules for the stored WeChat open id through ApiClient.service, and reports the
 * result to the callback. The request runs in the caller's coroutine context, and only the
 * callback is switched to Main.
 */
package app.shake.withdraw

import app.config.UserConfig
import com.garmelio.jaguar.guar.bean.coin.FastWithdrawBean
import com.garmelio.jaguar.guar.bean.request.RequestRuleBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The callback runs on Main; an exception reports failure with a null list.
 */
suspend fun fetchFastWithdraw(callback: (Boolean, List<FastWithdrawBean>?) -> Unit) {
    try {
        val requestBean = RequestRuleBean(
            UserConfig.wechatOpenId,
            0
        )
        val response = ApiClient.service
            .getWithdrawRules(requestBean)
            .execute()
        val responseBody = response.body()
        // Success needs HTTP success, a non-null body and code 0. For example, HTTP 200 with code
        // 1 takes the failure branch.
        if (response.isSuccessful && responseBody != null && responseBody.code == 0) {
            "getFastWithdraw: -----> ${responseBody.msg}"
            withContext(Dispatchers.Main) {
                callback(true, responseBody.detail)
            }
        } else {
            "getFastWithdraw: -----> ${responseBody?.msg}"
            withContext(Dispatchers.Main) {
                callback(false, null)
            }
        }
    } catch (e: Exception) {
        // Exceptions from building or executing the request end up here, so failures still reach
        // the callback.
        withContext(Dispatchers.Main) {
            callback(false, null)
        }
    }
}
