/*
 * Sends a transfer request built from the app package name, the stored WeChat open id, the amount
 * and the order code, and reports each outcome to the tracking event and then to the callback on
 * the main thread. The request uses execute(), which blocks the invoking coroutine's thread. A
 * success passes the body to DetailCallback, other replies go to transfersCodeCallback, and
 * exceptions give the callback -1 and null.
 */
package app.shake.withdraw

import app.config.UserConfig
import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.bean.request.RequestTransfers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TransfersCall(
    private val amount: Double
    ,
    private val orderCode: Int
    ,
    private val time: Long
    ,
    private val callback: (Int, Any?) -> Unit
) {
    suspend operator fun invoke() {
        try {
            val requestTransfers = RequestTransfers(
                App.context.packageName
                ,
                UserConfig.wechatOpenId
                ,
                this.amount
                ,
                this.orderCode
            )
            val response = ApiClient.service.userTransfer(requestTransfers).execute()
            val bean = response.body()
            // Success needs both an HTTP 2xx status and a body code of 0; a missing body gives a
            // null code and falls to the else branch.
            if (response.isSuccessful && bean?.code == 0) {
                ApiClient.trackHttpEvent("TransfersCall", time, "Successful", "")
                withContext(Dispatchers.Main) {
                    DetailCallback(
                        callback = callback
                        ,
                        bean = bean
                    )()
                }
            } else {
                // The reason joins the HTTP message and the body code, so message "OK" with code 3
                // gives "OK-3", and a null body gives "OK-null".
                val reason = response.message() + "-${bean?.code}"
                ApiClient.trackHttpEvent(
                    "TransfersCall"
                    ,
                    time
                    ,
                    "unSuccessful"
                    ,
                    reason
                )
                withContext(Dispatchers.Main) {
                    transfersCodeCallback(
                        body = bean
                        ,
                        callback = callback
                    )
                }
            }
        } catch (exception: Exception) {
            // On exception a report is sent and the callback gets -1.
            ApiClient.trackHttpEvent(
                "TransfersCall"
                ,
                time
                ,
                "Exception"
                ,
                exception.message.toString()
            )
            withContext(Dispatchers.Main) {
                callback(-1, null)
            }
        }
    }
}
