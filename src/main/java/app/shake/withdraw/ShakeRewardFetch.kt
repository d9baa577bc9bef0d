package app.shake.withdraw

import QOOoQ00O0OQQ.oOO0.Oo0OOQoQO0Q
import com.garmelio.jaguar.guar.bean.BaseBean
import com.garmelio.jaguar.guar.bean.shake.ShakeRewardReq
import com.garmelio.jaguar.guar.bean.shake.ShakeRewardResp
import kotlinx.coroutines.withContext

internal suspend fun shakeRewardFetch(request: ShakeRewardReq, callback: (BaseBean<ShakeRewardResp>?) -> Unit) {
    try {
        val response = RewardRepository.getService().requestShakeReward(request)
        // execute() blocks the current thread until the response arrives.
        val result = response.execute()
        val body = result.body()
        // A successful status can still carry a null body, which the callback receives as null.
        if (result.isSuccessful) {
            withContext(Oo0OOQoQO0Q.Oo0O()) {
                shakeRewardDeliver(callback, body)
            }
        } else {
            withContext(Oo0OOQoQO0Q.Oo0O()) {
                shakeRewardNullCallback(callback)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Oo0OOQoQO0Q.Oo0O()) {
            shakeRewardEmptyCallback(callback)
        }
    }
}
