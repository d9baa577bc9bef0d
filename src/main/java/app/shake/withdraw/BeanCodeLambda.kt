/*
 * Passes a non-null bean's code to the callback with null data; a null bean triggers no callback.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.BaseBean

/**
 * 请求未成功时，把 BaseBean.code 回调出去
 */
fun beanCodeLambda(bean: BaseBean<Any>?, callback: (Int, Any?) -> Unit) {
    bean?.apply { callback(code, null) }
}
