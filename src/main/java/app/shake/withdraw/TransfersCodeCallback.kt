/*
 * Passes a non-null body's code to the callback with null detail and does nothing for a null body.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.BaseBean

suspend fun transfersCodeCallback(body: BaseBean<Any>?, callback: (Int, Any?) -> Unit) {
    body?.let {
        callback(it.code, null)
    }
}
