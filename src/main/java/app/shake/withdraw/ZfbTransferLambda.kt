/*
 * Sends a transfer request built from the app package, stored open id, amount and device model,
 * logs the outcome, then reports it through the callback on the main thread.
 */
package app.shake.withdraw

import android.os.Build
import app.config.UserConfig
import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.bean.request.RequestZfb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * 支付宝提现请求，结果在主线程通过 callback 返回
 */
suspend fun zfbTransferLambda(
    money: Double,
    type: Int,
    timestamp: Long,
    callback: (Int, Any?) -> Unit
) {
    try {
        val reqZfb = RequestZfb(
            pkg = App.context.packageName,
            wechat_open_id = UserConfig.wechatOpenId ?: "",
            amount = money.toFloat(),
            model = Build.MODEL.lowercase(Locale.ROOT),
            trans_type = type
        )
        // execute() runs the call synchronously on the coroutine's current thread.
        val response = ApiClient.service.zfbTransfer(reqZfb).execute()
        val bean = response.body()
        // Success needs an HTTP success, a parsed body and code 0; anything else is logged as
        // message and code, e.g. "OK-5", or "Not Found-null" when the body is missing.
        if (response.isSuccessful && bean != null && bean.code == 0) {
            ApiClient.trackHttpEvent(
                "getZfbTransfers", timestamp, "Successful", ""
            )
            withContext(Dispatchers.Main) {
                successLambda(bean, callback)
            }
        } else {
            ApiClient.trackHttpEvent(
                "getZfbTransfers", timestamp, "unSuccessful",
                "${response.message()}-${bean?.code}"
            )
            withContext(Dispatchers.Main) {
                beanCodeLambda(bean, callback)
            }
        }
    } catch (e: Exception) {
        ApiClient.trackHttpEvent(
            "getZfbTransfers", timestamp, "Exception", e.message.toString()
        )
        "getZfbTransfers: ${e.message}"
        withContext(Dispatchers.Main) {
            // Any exception during the request or parsing reaches the callback as code -1 with no
            // payload.
            callback(-1, null)
        }
    }
}
