/*
 * Passes the response's code and detail to the callback unchanged, unlike notifyUserInfoCode,
 * which drops detail.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.BaseBean
import com.garmelio.jaguar.guar.bean.coin.UserInfoBean

internal fun notifyUserInfoResult(
    callback: (Int?, UserInfoBean?) -> Unit,
    response: BaseBean<UserInfoBean>
) {
    val code = response.code
    val detail = response.detail
    callback(code, detail)
}
