/*
 * Reports a failure to the callback as code -1 with no user info.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.coin.UserInfoBean

internal fun notifyUserInfoFailure(
    callback: (Int?, UserInfoBean?) -> Unit
) {
    callback(-1, null)
}
