/*
 * Waits five seconds, asks the tracking API for attribution detail, stores its channel, plan and
 * counters in UserInfoConfig, then reports on the main dispatcher whether a usable channel came
 * back. An unsuccessful response, a non-zero code or any exception reports false.
 */
package app.cloak.net

import app.storage.cache.UserInfoConfig
import com.ixvolin.shiranui.base.CloakApp
import com.ixvolin.shiranui.http.bean.BaseBean
import com.ixvolin.shiranui.http.bean.TrackReBean
import com.ixvolin.shiranui.main.TrackUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object AttributionCoroutine {
    suspend operator fun invoke(action: (result: Boolean) -> Unit) {
        delay(5 * 1000L) // 延时5秒
        var result = false
        try {
            // execute() blocks the calling thread, so callers must run this off the main thread,
            // as TrackClient does on Dispatchers.IO.
            val response = TrackClient.trackApi.getTrackInfo().execute()
            val body: BaseBean<TrackReBean>? = response.body()
            if (response.isSuccessful && null != body && body.code == 0) {
                val chan = body.detail?.channel // 包渠道
                val plan = body.detail?.plan // 投放计划Id
                UserInfoConfig.setUserActTimes(body.detail?.act_times ?: -100)
                UserInfoConfig.setUserFirstTrackDate(body.detail?.first_track_date ?: -100)
                // A literal "null" string counts as missing, so a retry is scheduled and result
                // stays false; the stored channel is then the raw value, or "default" when absent.
                if (chan.isNullOrEmpty() || "null" == chan) {
                    // channel数据无效
                    UserInfoConfig.setAppTrackChannel(chan ?: "default")
                    TrackUtil.scheduleRetry()
                } else {
                    // channel数据有效
                    result = true
                    UserInfoConfig.setAppTrackChannel(chan)
                    CloakApp.instance.contract.saveLocation(chan, plan ?: "")
                }
                if (!plan.isNullOrEmpty()) {
                    UserInfoConfig.setAppTrackPlan(plan)
                }
                // Runs after every response with code 0, whether or not the channel was valid.
                CloakApp.instance.contract.destroy()
            }
            withContext(Dispatchers.Main) {
                action(result)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            withContext(Dispatchers.Main) {
                action(false)
            }
        }
    }
}
