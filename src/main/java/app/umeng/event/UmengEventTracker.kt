/*
 * Reports analytics events to both UmengTbaUtils and the Umeng SDK, after merging in a shared set
 * of parameters (channel, user group, install days, hour and tracking channel and plan). Nothing
 * is reported on internal builds. While Umeng is not yet initialised, its copy of each event is
 * queued in pendingEvents under a lock on that list. flushPendingEvents should then be called
 * after initialisation to replay the queue.
 */
package app.umeng.event

import android.text.TextUtils
import app.config.AppConfig
import app.storage.cache.UserInfoConfig
import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.bean.UmengEventBean
import com.ixvolin.shiranui.main.UmengTbaUtils
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 友盟事件统计管理器
 */
object UmengEventTracker {
    /**
     * Shared by calling threads and the flush coroutine, and locked by synchronizing on the list
     * itself.
     */
    val pendingEvents: ArrayList<UmengEventBean> = ArrayList()
    val TAG = "UmengEventManager"

    /**
     * 发送CSJ广告填充埋点事件
     */
    fun trackCsjFill(has: String, adType: String, ecpm: String) {
        val params = hashMapOf<String, Any>(
            "has" to has,
            "ad_type" to adType,
            "ecpm" to ecpm
        )
        trackEvent("csj_fill", params)
    }

    fun trackEvent(event: String, map: Map<String, Any> = emptyMap()) {
        val eventMap = HashMap<String, Any>()
        // The caller's entries go in first, so any caller key named like a shared parameter is
        // overwritten by it.
        eventMap.putAll(map)
        //这里是公共参数
        eventMap["tt_hume"] = App.app.getHumeChannel()
        eventMap["User_Group"] = UserInfoConfig.getUserGroup()
        eventMap["life"] = AppConfig.installDays.toString()
        //添加t参数记录当前是几点
        eventMap["t"] = Calendar.getInstance().get(Calendar.HOUR_OF_DAY).toString()
        val userInfoConfig = UserInfoConfig
        eventMap["track_channel"] = userInfoConfig.getAppTrackChannel()
        eventMap["track_plan"] = userInfoConfig.getAppTrackPlan()

        // This check comes after the map is built and stops reporting to both TBA and Umeng.
        if (App.app.isInternalBuild()) { // 内部版本不上报
            return
        }
        // TBA gets the event whether or not Umeng is ready; only the Umeng call is deferred.
        UmengTbaUtils.trackEvent(event, eventMap)
        if (UMConfigure.isInit) {
            MobclickAgent.onEventObject(App.context, event, eventMap)
        } else {
            // 友盟未初始化时先缓存
            cacheEvent(event, eventMap)
        }
    }

    private fun cacheEvent(
        event: String,
        map: java.util.HashMap<String, Any>,
    ) {
        synchronized(pendingEvents) {
            // With `<= 100` the list can reach 101 entries; later events are discarded until a
            // flush clears it.
            if (pendingEvents.size <= 100) {
                pendingEvents.add(UmengEventBean(event, map))
            }
        }
    }

    /**
     * 刷新事件队列
     */
    fun flushPendingEvents() {
        if (pendingEvents.isEmpty()) {
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            // Waits two seconds before copying, so events cached during that wait join the same
            // batch.
            delay(2000)
            val willBeSendEvents = ArrayList<UmengEventBean>()
            // Copy-and-clear under the lock lets sending run outside it, so callers caching events
            // are not held up.
            synchronized(pendingEvents) {
                willBeSendEvents.addAll(pendingEvents)
                pendingEvents.clear()
            }
            // If Umeng is still uninitialised here, the batch is discarded, because the queue was
            // already cleared.
            if (UMConfigure.isInit) {
                for (event in willBeSendEvents) {
                    if (event == null) {
                        continue
                    }
                    MobclickAgent.onEventObject(
                        App.context,
                        event.eventName,
                        event.eventParameter
                    )
                }
            }
        }
    }

    fun trackKeyEvent(event: String, key: String) {
        // Sends the key with the fixed value "0": trackKeyEvent("click", "home") reports {home:
        // "0"} plus the shared parameters.
        trackEventPairs(event, key to "0")
    }

    fun trackEventPairs(event: String, vararg keyValues: Pair<String, Any>) {
        val eventMap = HashMap<String, Any>()
        for (keyValue in keyValues) {
            val key = keyValue.first
            val value = keyValue.second
            // An empty key aborts the whole event; trackEventPairs("x", "" to 1) reports nothing
            // at all, not just that pair.
            if (TextUtils.isEmpty(key)) {
                return
            }
            eventMap[key] = value
        }

        //这里是公共参数
        eventMap["tt_hume"] = App.app.getHumeChannel()
        eventMap["User_Group"] = UserInfoConfig.getUserGroup()
        eventMap["life"] = AppConfig.installDays.toString()
        //添加t参数记录当前是几点
        eventMap["t"] = Calendar.getInstance().get(Calendar.HOUR_OF_DAY).toString()
        val userInfoConfig = UserInfoConfig
        eventMap["track_channel"] = userInfoConfig.getAppTrackChannel()
        eventMap["track_plan"] = userInfoConfig.getAppTrackPlan()

        if (App.app.isInternalBuild()) { // 内部版本不上报
            return
        }
        UmengTbaUtils.trackEvent(event, eventMap)
        if (UMConfigure.isInit) {
            MobclickAgent.onEventObject(App.context, event, eventMap)
        } else {
            // 友盟未初始化时先缓存
            cacheEvent(event, eventMap)
        }
    }

}
