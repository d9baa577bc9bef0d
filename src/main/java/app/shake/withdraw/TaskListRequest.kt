/*
 * Fetches the task list for one activity type and reports the outcome through a callback. invoke,
 * callable only inside a coroutine scope, sends the app package name, the stored WeChat open id
 * and type, executes the call, logs a tracking event under statId, then calls back on
 * Dispatchers.Main.
 */
package app.shake.withdraw

import app.config.UserConfig
import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.bean.coin.TaskBean
import com.garmelio.jaguar.guar.bean.request.RequestTaskBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implements suspend function invoke
 */
class TaskListRequest(
    private val type: Int?,
    private val statId: Long,
    private val callback: (Boolean, List<TaskBean>?) -> Unit,
) {

    suspend operator fun CoroutineScope.invoke() {
        try {
            val responseCall = ApiClient.service.getTasks(
                RequestTaskBean(
                    pkg = App.context.packageName,
                    wechat_open_id = UserConfig.wechatOpenId,
                    act_type = type,
                )
            )
            val response = responseCall.execute()
            val body = response.body()
            // Success needs all three checks: the HTTP call succeeded, a body exists and its code
            // is 0; a successful HTTP reply with code 3 still takes the failure branch.
            if (response.isSuccessful && body != null && body.code == 0) {
                ApiClient.trackHttpEvent(
                    "ActivityStatusCall",
                    statId,
                    "Successful",
                    ""
                )
                withContext(Dispatchers.Main) {
                    callback.invoke(true, body.detail)
                }
            } else {
                // The detail joins the response message with the body code, so a missing body
                // gives text ending in -null.
                ApiClient.trackHttpEvent(
                    "ActivityStatusCall",
                    statId,
                    "unSuccessful",
                    "${response.message()}-${body?.code}"
                )
                withContext(Dispatchers.Main) {
                    callback.invoke(false, null)
                }
            }
        } catch (e: Exception) {
            // Any exception from building, running or reading the call is logged with its message
            // and reported as false with null.
            ApiClient.trackHttpEvent(
                "ActivityStatusCall",
                statId,
                "Exception",
                "${e.message}"
            )
            withContext(Dispatchers.Main) {
                callback.invoke(false, null)
            }
        }
    }

}
