/*
 * Suspend block that ignores its scope and immediately calls the callback with null, passing no
 * response bean.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.BaseBean
import com.garmelio.jaguar.guar.bean.shake.ShakeExtraResp
import kotlinx.coroutines.CoroutineScope

internal class ShakeEmptyLambda(
    private val callback: (BaseBean<ShakeExtraResp>?) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback(null)
    }
}
