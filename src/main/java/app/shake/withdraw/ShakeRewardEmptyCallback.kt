/*
 * Calls the callback at once with null, with no request made.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.BaseBean
import com.garmelio.jaguar.guar.bean.shake.ShakeRewardResp

fun shakeRewardEmptyCallback(
    callback: (BaseBean<ShakeRewardResp>?) -> Unit
) {
    callback(null)
}
