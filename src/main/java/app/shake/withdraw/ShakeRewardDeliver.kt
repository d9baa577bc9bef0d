/*
 * Passes the shake reward response, which may be null, to the caller's callback unchanged.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.BaseBean
import com.garmelio.jaguar.guar.bean.shake.ShakeRewardResp

internal fun shakeRewardDeliver(callback: (BaseBean<ShakeRewardResp>?) -> Unit, bean: BaseBean<ShakeRewardResp>?) {
    callback.invoke(bean)
}
