/*
 * Hands a response bean's detail to the callback with code 0; TransfersCall uses it when a
 * transfer succeeds.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.BaseBean

internal class DetailCallback(
    private val callback: (Int, Any?) -> Unit
    ,
    private val bean: BaseBean<Any>
) {
    suspend operator fun invoke() {
        callback(
            0
            ,
            this.bean.detail
        )
    }
}
