package app.shake.withdraw

import app.config.UserConfig
import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.bean.BaseBean
import com.garmelio.jaguar.guar.bean.VideoBean
import com.garmelio.jaguar.guar.bean.request.RequestUserBean
import com.garmelio.jaguar.guar.bean.shake.ShakeWithdrawResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApiClient {

    suspend fun loadVideo(callback: (Boolean, VideoBean?) -> Unit) {
        try {
            val bean = RequestUserBean(
                App.context.packageName,
                UserConfig.wechatOpenId,
                6
            )
            // execute() blocks the calling thread; no dispatcher switch is made for it.
            val resp = api().fetchVideo(bean).execute()
            val body = resp.body()
            // Needs HTTP success, a body and code 0; otherwise reports false with null.
            if (resp.isSuccessful && body != null && body.code == 0) {
                // Both outcomes invoke the callback on the main thread.
                withContext(Dispatchers.Main) {
                    callback.invoke(true, body.detail)
                }
            } else {
                withContext(Dispatchers.Main) {
                    callback.invoke(false, null)
                }
            }
        } catch (e: Exception) {
            // request failures are ignored; the callback is not invoked
        }
    }

    /**
     * Reports null immediately on the caller's thread, making no request.
     */
    suspend fun shakeNull(callback: (BaseBean<ShakeWithdrawResp>?) -> Unit) {
        callback.invoke(null)
    }

    suspend fun shakeEmpty(callback: (BaseBean<ShakeWithdrawResp>?) -> Unit) {
        callback.invoke(null)
    }

    suspend fun shakeSuccess(
        completion: BaseBean<ShakeWithdrawResp>,
        callback: (BaseBean<ShakeWithdrawResp>?) -> Unit
    ) {
        callback.invoke(completion)
    }
}
