/*
 * Requests a CSJ token for a gold reward by building the reward and request objects and running
 * the service call synchronously. It then switches to the main dispatcher and passes a successful
 * body to csjTokenSave, or calls csjTokenFallback otherwise.
 */
package app.shake.withdraw

import kotlinx.coroutines.Dispatchers
import app.config.UserConfig
import com.garmelio.jaguar.guar.bean.CSJTokenReward
import com.garmelio.jaguar.guar.bean.CSJTokenRequest
import kotlinx.coroutines.withContext

internal suspend fun csjTokenFetch(
    rewardName: String,
    amount: Int,
    width: Int,
    height: Int,
    slotId: String,
    sign: String
) {
    try {
        val reward = CSJTokenReward(
            rewardType = "gold",
            rewardName = rewardName,
            rewardAmount = amount
        )

        val request = CSJTokenRequest(
            userOpenId = UserConfig.wechatOpenId ?: "",
            width = width,
            height = height,
            slotId = slotId,
            sign = sign,
            rewardObj = reward
        )

        val response = ApiClient.service.getCsjToken(request)

        val result = response.execute()
        val body = result.body()
        // Success needs all three conditions: an HTTP success status, a non-null body and a body
        // code of 0. For example, code 1 with HTTP 200 still goes to the fallback.
        if (result.isSuccessful && body != null && body.code == 0) {
                withContext(Dispatchers.Main) {
                    csjTokenSave(body, amount)
                }
        } else {
            withContext(Dispatchers.Main) {
                csjTokenFallback()
            }
        }
    } catch (e: Exception) {
        val str = "getCSJToken: ${e.message}"
    }
}
