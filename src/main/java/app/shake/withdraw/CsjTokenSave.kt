/*
 * Reads the token from a token response and, only when present, passes it with the amount to
 * MultiTimeTaskHelper's progress query.
 */
package app.shake.withdraw

import app.redpacket.func.MultiTimeTaskHelper
import com.garmelio.jaguar.guar.bean.BaseBean
import com.garmelio.jaguar.guar.bean.CSJTokenResp

internal fun csjTokenSave(tokenBean: BaseBean<CSJTokenResp>, amount: Int) {
    val token = (tokenBean.detail as CSJTokenResp).data?.token
    token?.let {
        MultiTimeTaskHelper.queryMultiTimeTaskProgress("custom_task_1", amount, it, null)
    }
}
