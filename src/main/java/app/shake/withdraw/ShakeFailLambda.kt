/*
 * Reports failure by invoking the callback with null; the scope argument is unused and nothing is
 * switched or awaited.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.BaseBean
import com.garmelio.jaguar.guar.bean.shake.ShakeExtraResp
import kotlinx.coroutines.CoroutineScope

internal class ShakeFailLambda(
    private val callback: (BaseBean<ShakeExtraResp>?) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback(null)
    }
}
