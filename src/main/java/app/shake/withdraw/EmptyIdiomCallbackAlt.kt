/*
 * Calls the idiom-list callback with null when invoked, so the receiver gets no bean or code.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.BaseBean
import com.garmelio.jaguar.guar.bean.IdiomBean

internal class EmptyIdiomCallbackAlt(
    private val callback: (BaseBean<List<IdiomBean>>?) -> Unit
) {
    suspend operator fun invoke() {
        callback(
            null
        )
    }
}
