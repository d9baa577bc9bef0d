/*
 * Builds a transfer request from the package name, the lowercased device model, the stored WeChat
 * open id, the amount and the request id, then blocks until the response arrives. It logs the
 * outcome against startTime and reports a code and detail to the callback on the main dispatcher.
 */
package app.shake.withdraw

import android.os.Build
import app.config.UserConfig
import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.bean.BaseBean
import com.garmelio.jaguar.guar.bean.request.RequestTransfers2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

suspend fun transfersCall2(
    amount: Double,
    requestId: String,
    startTime: Long,
    // code, detail
    callback: (Int, Any?) -> Unit,
) {
    try {
        val jsonObject =
            RequestTransfers2(
                App.context.packageName,
                Build.MODEL.lowercase(Locale.ROOT),
                UserConfig.wechatOpenId,
                amount,
                requestId
            )

        val resultBean = ApiClient.service.rollTransfer(jsonObject).execute()
        val body: BaseBean<Any>? = resultBean.body()
        // Success needs a successful status, a body and a body code of zero, so a non-zero code
        // counts as failure even when HTTP succeeded.
        if (resultBean.isSuccessful && body != null && body.code == 0) {
            ApiClient.trackHttpEvent(
                "TransfersCall2",
                startTime,
                "Successful",
                ""
            )
            withContext(Dispatchers.Main) {
                callback(body.code, body.detail)
            }
        } else {
            ApiClient.trackHttpEvent(
                "TransfersCall2",
                startTime,
                "unSuccessful",
                "${resultBean.message()}-${body?.code}"
            )
            withContext(Dispatchers.Main) {
                // With a null body, the callback is not called at all on this path.
                body?.let {
                    callback(it.code, null)
                }
            }
        }
    } catch (e: Exception) {
        ApiClient.trackHttpEvent(
            "TransfersCall2",
            startTime,
            "Exception",
            "${e.message}"
        )
        "getTransfersCall2: ${e.message}"
        withContext(Dispatchers.Main) {
            // The exception path always reports code -1 with no detail.
            callback(-1, null)
        }
    }
}
