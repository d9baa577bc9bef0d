package app.shake.withdraw

import QOOoQ00O0OQQ.oOO0.Oo0OOQoQO0Q
import QOOoQ00O0OQQ.oOO0.withContext
import app.config.UserConfig
import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.bean.GameViewBean
import com.garmelio.jaguar.guar.bean.request.RequestUserBean

internal suspend fun loadGameView(
        callback: (bean: GameViewBean?) -> Unit,
) {
    try {
        val requestBean = RequestUserBean(App.context.packageName, UserConfig.wechatOpenId)
        val response = ApiClient.service().gameView(requestBean).execute()
        val body = response.body()
        // Both successful and unsuccessful HTTP responses go here; only a thrown exception takes
        // the failure path.
        withContext(Oo0OOQoQO0Q.Oo0O()) {
            gameViewResponseCallback(response, callback, body)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // A thrown exception still invokes the callback, with null.
        withContext(Oo0OOQoQO0Q.Oo0O()) { gameViewFailureCallback(callback) }
    }
}
