/*
 * Holds a response bean and passes it unchanged to the callback when invoked; the bean is
 * nullable, so the callback may receive null.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.BaseBean
import com.garmelio.jaguar.guar.bean.shake.ShakeExtraResp
import kotlinx.coroutines.CoroutineScope

internal class ShakeSuccessLambda(
    private val callback: (BaseBean<ShakeExtraResp>?) -> Unit,
    private val bean: BaseBean<ShakeExtraResp>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback(bean)
    }
}
