package com.tt.ug.alvenix.game

import com.bytedance.ug.sdk.pandant.view.model.IPendantEventConfig
import com.bytedance.ug.sdk.pandant.view.model.IPendantExtraConfig
import com.bytedance.ug.sdk.pandant.view.model.IPendantNetworkConfig
import com.bytedance.ug.sdk.pandant.view.IFloatPendantService
import org.json.JSONObject

/** The pendant's events, into the host's app log. */
class EventConfig : IPendantEventConfig {
    override fun onEvent(event: String, params: JSONObject?) = AlveNixConfigManager.getInstance().reportAppLogEvent(event, params)
}

/** The pendant's requests, through the SDK's own request layer to the reward API. */
class NetworkConfig : IPendantNetworkConfig {
    override fun getUrlPrefix(): String = AlveNixConfigManager.getInstance().baseApiUrl
    override fun executeGet(type: Int, url: String): String? = AlveNixConfigManager.getInstance().requestGet(type, url)?.content
    override fun executePost(type: Int, url: String, body: JSONObject): String? = AlveNixConfigManager.getInstance().requestPost(type, url, body)?.content
}

/** The pendant is on as the reward server's settings say (is_gold_pendant); the read task is the logged-in user's. */
class ExtraConfig : IPendantExtraConfig {
    override fun isEnable() = PrivacyConfig.goldPendantEnabled
    override fun isActivated() = AlveNixConfigManager.getInstance().isLogin
}

/** The float pendant service the pendant SDK was handed. */
object PendantServiceProvider {
    private var service: IFloatPendantService? = null

    @JvmStatic
    fun setService(service: IFloatPendantService) { this.service = service }

    @JvmStatic
    fun getService() = service

    @JvmStatic
    fun getPendantService() = service
}

/** What the host's video player tells the pendant. */
interface PendantServiceCallback {
    fun onStartPlayVideo(videoId: String)
    fun onStopPlayVideo(videoId: String)
    fun onStopPlayVideoWithCheckTag(videoId: String)
    fun onPlayCompleted(videoId: String)
    fun onStartPlayTopViewVideo(videoId: String)
    fun onPlayTopViewCompleted(videoId: String)
    fun onCancelTopViewVideo(videoId: String)
    fun onPausePlayTopViewVideo(videoId: String)
    fun initTopView(videoId: String, duration: Long, playType: Int)
    fun isTopViewVideo(videoId: String): Boolean
    fun onTaskNoop()
}

/** An award fetch waits on the latch until the source releases it. */
interface TaskSource {
    fun createReadyLatch()
    fun releaseReadyLatch()
}

/** The page titles whose read task pays through the common task (task/done/common) when the page is the SDK's. */
enum class CommonTaskTitles { FIRST, SECOND, THIRD, FOURTH }

/** A click on the pendant, told as onClicked. */
abstract class PendantClickListener : android.view.View.OnClickListener {
    abstract fun onClicked()
    override fun onClick(view: android.view.View) = onClicked()
}

object DateFormatter {
    @JvmStatic
    fun format(time: Long, pattern: String): String = java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault()).format(java.util.Date(time))
}
