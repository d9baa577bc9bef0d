/*
 * Fetches the withdraw history for this app's package name and the stored WeChat open id, then
 * reports the outcome to the callback on the Main dispatcher.
 */
package app.shake.withdraw

import app.config.UserConfig
import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.bean.coin.WithdrawHistoryBean
import com.garmelio.jaguar.guar.bean.request.RequestHistoryBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchWithdrawHistory(callback: (Boolean, List<WithdrawHistoryBean.WithdrawHistoryDetail>?) -> Unit) {
    try {
        val response = ApiClient.service
            .getWithdrawHistory(
                RequestHistoryBean(
                    App.context.packageName,
                    UserConfig.wechatOpenId
                )
            ).execute()
        val responseBody = response.body()
        // Any failed check reports false and returns, so the success path runs only on HTTP
        // success, a present body and code 0.
        if (!response.isSuccessful || responseBody == null || responseBody.code != 0) {
            withContext(Dispatchers.Main) {
                callback(false, null)
            }
            return
        }
        withContext(Dispatchers.Main) {
            // Because of the safe call, success can still deliver a null list when detail is
            // absent.
            callback(true, responseBody.detail?.data)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            callback(false, null)
        }
    }
}
