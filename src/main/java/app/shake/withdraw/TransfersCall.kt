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
            // execute() blocks this thread, so invoke must run off Main; only the callbacks switch
            // to Main.
            val response = ApiRepository.service.transfers(requestTransfers).execute()
            val bean = response.body()
            // Success needs both an HTTP 2xx and a body code of 0; a null body counts as failure.
            if (response.isSuccessful && bean?.code == 0) {
                ApiRepository.report("TransfersCall", time, "Successful", "")
                withContext(Dispatchers.Main) {
                    DetailCallback(
                        callback = callback
                        ,
                        bean = bean
                    )()
                }
            } else {
                // For example, message "Bad Request" with no body gives "Bad Request-null".
                val reason = response.message() + "-${bean?.code}"
                ApiRepository.report(
                    "TransfersCall"
                    ,
                    time
                    ,
                    "unSuccessful"
                    ,
                    reason
                )
                // bean may be null on this path.
                withContext(Dispatchers.Main) {
                    TransfersCodeCallback(
                        bean = bean
                        ,
                        callback = callback
                    )()
                }
            }
        } catch (exception: Exception) {
            // On exception the callback is never invoked; only a report is sent.
            ApiRepository.report(
                "TransfersCall"
                ,
                time
                ,
                "Exception"
                ,
                exception.message.toString()
            )
            val logMessage = "getTransfersCall: ${exception.message}"
        }
    }
}
