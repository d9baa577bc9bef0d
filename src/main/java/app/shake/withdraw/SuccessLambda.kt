/*
 * Reports success as code 0, with the bean's detail as the payload.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.BaseBean

/**
 * 提现成功，透传 detail
 */
fun successLambda(bean: BaseBean<Any>, callback: (Int, Any?) -> Unit) {
    callback(0, bean.detail)
}
