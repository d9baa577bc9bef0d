/*
 * Passes null to the callback for a non-2xx status; otherwise passes the body's detail, which is
 * null when the body is null.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.BaseBean
import com.garmelio.jaguar.guar.bean.GameViewBean
import retrofit2.Response

internal fun gameViewResponseCallback(
    response: Response<BaseBean<GameViewBean>>,
    callback: (bean: GameViewBean?) -> Unit,
    body: BaseBean<GameViewBean>?,
) {
    if (!response.isSuccessful) {
        return callback(null)
    }
    callback(body?.detail)
}
