/*
 * Runs a blocking withdraw-info request and hands the response body to a callback on the main
 * dispatcher. The callback gets null instead if the status is unsuccessful or an exception is
 * thrown.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.shake.ShakeWithUserReq
import com.garmelio.jaguar.guar.bean.shake.ShakeWithUserResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchShakeWithUser(shakeWithUserReq: ShakeWithUserReq,callback: (ShakeWithUserResp?) -> Unit) {
    try {
        // execute() is synchronous, so it blocks whichever thread runs this coroutine until the
        // response arrives.
        val withUserResp = ApiClient.service.getWithdrawInfo(shakeWithUserReq).execute()
        val shakeWithUserResp = withUserResp.body()
        // A successful status can still carry a null body, and that null is passed through
        // unchanged.
        if(withUserResp.isSuccessful) {
            withContext(Dispatchers.Main){
                callback.invoke(shakeWithUserResp)
            }
        }else{
            withContext(Dispatchers.Main) {
                callback.invoke(null)
            }
        }
    }catch (e : Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main){
            callback.invoke(null)
        }
    }
}
