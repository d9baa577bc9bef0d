/*
 * Fetches the game view for this app's package and the stored user ID, then delivers the result to
 * the callback on the main dispatcher.
 */
package app.shake.withdraw

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.config.UserConfig
import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.bean.GameViewBean
import com.garmelio.jaguar.guar.bean.request.RequestUserBean

internal suspend fun loadGameView(
        callback: (bean: GameViewBean?) -> Unit,
) {
    try {
        val requestBean = RequestUserBean(App.context.packageName, UserConfig.wechatOpenId)
        // execute() runs the request synchronously on whatever dispatcher calls this suspend
        // function, since nothing here switches context first.
        val response = ApiClient.service.getRollChoice(requestBean).execute()
        val body = response.body()
        withContext(Dispatchers.Main) {
            gameViewResponseCallback(response, callback, body)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Any exception, such as a network error, reaches the callback as a null bean.
        withContext(Dispatchers.Main) { gameViewFailureCallback(callback) }
    }
}
