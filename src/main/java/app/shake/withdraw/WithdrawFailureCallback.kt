/*
 * Reports a failed withdrawal by passing false and no list.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.coin.FastWithdrawBean

suspend fun withdrawFailureCallback(callback: (Boolean, MutableList<FastWithdrawBean>?) -> Unit) {
    callback(false, null)
}
