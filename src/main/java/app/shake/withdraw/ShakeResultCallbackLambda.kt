/*
 * Holds a shake-info response and passes it to the wrapped callback on each invoke, without
 * checking it.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.BaseBean
import com.garmelio.jaguar.guar.bean.shake.ShakeInfoResp

private class ShakeResultCallbackLambda(
    private val callback: (BaseBean<ShakeInfoResp>?) -> Unit,
    private val result: BaseBean<ShakeInfoResp>
) {
    operator fun invoke() {
        callback(result)
    }
}
