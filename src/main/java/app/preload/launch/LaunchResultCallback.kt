/*
 * Turns ad0.oOO0 launch results into ApiResult values for an optional ApiCallback.
 */
package app.preload.launch

import app.sandbox.api.ApiCallback
import app.sandbox.api.ApiResult
import com.bytedance.bdp.ad0
import com.bytedance.bdp.ga

/**
 * [ad0.oOO0] 的回调转换器。
 * 把启动结果类型映射到 [ApiResult]。
 */
class LaunchResultCallback(private val callback: ApiCallback<ga>?) : ad0.oOO0 {
    override fun oOO0(resultType: ad0.b, failureMsg: String?) {
        // 按 ad0.b 的序号映射结果
        val apiResult = when (resultType.ordinal) {
            0 -> ApiResult.success<ga>()
            1 -> ApiResult.failure<ga>(ga.LAUNCH_FAILED, failureMsg ?: "")
            2 -> ApiResult.failure<ga>(ga.USER_CANCEL, failureMsg ?: "")
            3 -> ApiResult.failure<ga>(ga.NEED_UPDATE)
            4 -> ApiResult.failure<ga>(ga.NO_SUCH_APP)
            8 -> ApiResult.failure<ga>(Throwable(failureMsg ?: ""))
            else -> return
        }
        callback?.onResult(apiResult)
    }
}
