/*
 * Calls the wrapped shake-info callback once with null instead of a result.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.BaseBean
import com.garmelio.jaguar.guar.bean.shake.ShakeInfoResp

private class ShakeEmptyCallbackLambda(
    private val callback: (BaseBean<ShakeInfoResp>?) -> Unit
) {
    operator fun invoke() {
        callback(null)
    }
}
