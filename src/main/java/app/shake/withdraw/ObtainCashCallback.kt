/*
 * Forwards only the response code to onResult, with null detail, and passes a null code when the
 * bean is null.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.BaseBean
import com.garmelio.jaguar.guar.bean.ObtainCashResp

private fun obtainCashCallback(
    onResult: (Int?, ObtainCashResp?) -> Unit,
    baseBean: BaseBean<ObtainCashResp>?
) {
    val code = baseBean?.code
    onResult(code, null)
}
