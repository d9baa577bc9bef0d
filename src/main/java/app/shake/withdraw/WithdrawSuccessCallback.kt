/*
 * Reports withdrawal success by passing true and the response's detail list straight to the
 * callback.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.BaseBean
import com.garmelio.jaguar.guar.bean.coin.FastWithdrawBean

suspend fun withdrawSuccessCallback(
    callback: (Boolean, MutableList<FastWithdrawBean>?) -> Unit,
    it: BaseBean<MutableList<FastWithdrawBean>>
) {
    callback(true, it.detail)
}
