/*
 * Reports only the response code, or null if the response is null, with no user info.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.BaseBean
import com.garmelio.jaguar.guar.bean.coin.UserInfoBean

internal fun notifyUserInfoCode(
    callback: (Int?, UserInfoBean?) -> Unit,
    response: BaseBean<UserInfoBean>?
) {
    val code = response?.code
    callback(code, null)
}
