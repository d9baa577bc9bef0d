/*
 * Passes the stored idiom-list bean to the callback on invoke; the bean is non-null here, though
 * the callback accepts null.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.BaseBean
import com.garmelio.jaguar.guar.bean.IdiomBean

internal class IdiomResultCallback(
    private val callback: (BaseBean<List<IdiomBean>>?) -> Unit
    ,
    private val bean: BaseBean<List<IdiomBean>>
) {
    suspend operator fun invoke() {
        callback(
            this.bean
        )
    }
}
