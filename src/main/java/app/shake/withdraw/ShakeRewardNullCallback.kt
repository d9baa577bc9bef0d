/*
 * Reports no reward by invoking the callback immediately with null.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.BaseBean
import com.garmelio.jaguar.guar.bean.shake.ShakeRewardResp

fun shakeRewardNullCallback(
    callback: (BaseBean<ShakeRewardResp>?) -> Unit
) {
    callback(null)
}
