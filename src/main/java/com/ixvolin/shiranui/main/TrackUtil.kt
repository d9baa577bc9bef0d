/*
 * Collects analytics events and sends them through TrackClient, and polls TrackClient for
 * attribution until a usable channel is stored. Events sent before the install event has succeeded
 * are cached in InnerStorage, and the first of them triggers the install event in its place. Each
 * successful send replays the cache and re-checks attribution. Attribution is checked only after a
 * first successful send has set the trigger flag in InnerStorage. The flags below are shared
 * process-wide and are read and set without locking.
 */
package com.ixvolin.shiranui.main

import android.os.Handler
import android.os.Looper
import app.storage.cache.InnerStorage
import app.storage.cache.UserInfoConfig
import app.storage.writer.KeyValueWriter
import com.blankj.utilcode.util.NetworkUtils
import com.ixvolin.shiranui.base.CloakApp
import com.ixvolin.shiranui.http.bean.NewTbaCacheBean
import com.ixvolin.shiranui.http.bean.NewTbaSubBean
import app.cloak.net.TrackClient
import app.applist.OaidFetcher
import app.applist.TimeUtils
import java.util.UUID

object TrackUtil {

    private const val TAG = "Cloak-Track"

    /**
     * True while a TrackClient.checkTrackState call is outstanding, so overlapping refreshes
     * collapse into one.
     */
    private var refreshing = false
    /**
     * Set once and never cleared, so scheduleRetry starts at most one retry chain per process.
     */
    private var retryScheduled = false
    /**
     * Holds only the latest caller of requestTrackInfo. It is answered and cleared by the next
     * refresh, whether or not attribution succeeded.
     */
    private var pendingListener: KeyValueWriter? = null
    /**
     * True while an install event is in flight. It is reset on install success, or through
     * cacheEvent when the install send fails, so a later event can trigger install again.
     */
    private var installReported = false

    /**
     * 调试日志入口，只读取调试开关，不输出内容
     */
    @Suppress("UNUSED_PARAMETER")
    private fun log(tag: String, msg: String) {
        CloakApp.instance.debug
    }

    /**
     * 当前是否已有有效的归因数据（渠道不为null或default）
     */
    fun isTrackInfoValid(): Boolean {
        val channel = UserInfoConfig.getAppTrackChannel()
        return channel != "null" && channel != "default"
    }

    /**
     * The listener is kept even when the trigger flag is unset. It is then answered by the
     * refreshTrackInfo call that follows the first successful sendTrackEvent.
     */
    fun requestTrackInfo(listener: KeyValueWriter) {
        pendingListener = listener
        if (InnerStorage.isTriggerAttribution()) {
            refreshTrackInfo()
        }
    }

    private fun refreshTrackInfo() {
        if (isTrackInfoValid()) {
            // 已经有有效数据了
            pendingListener?.putString(UserInfoConfig.getAppTrackChannel(), UserInfoConfig.getAppTrackPlan())
            pendingListener = null
            return
        }
        if (refreshing) {
            log(TAG, "TrackInfo刷新逻辑正在执行中 不再次触发")
            return
        }
        refreshing = true
        log(TAG, "触发归因 准备5秒后获取TrackInfo")
        // The callback answers the listener whatever the result, so a listener may receive a
        // "default" channel. The refreshing flag is reset only here, so a callback that never
        // fires blocks all later refreshes.
        TrackClient.checkTrackState(object : (Boolean) -> Unit {
            override fun invoke(checkResult: Boolean) {
                log(TAG, "获取归因结果是否成功-->$checkResult")
                if (checkResult) {
                    CloakApp.instance.contract.startLocation()
                }

                pendingListener?.putString(UserInfoConfig.getAppTrackChannel(), UserInfoConfig.getAppTrackPlan())
                pendingListener = null
                refreshing = false
            }

        })
    }


    /**
     * Each run reschedules itself on the handler until it stops. The count is persisted, so all
     * runs across app launches total at most 20 attempts.
     */
    class RetryTask(private val handler: Handler) : Runnable {
        override fun run() {
            val count = InnerStorage.getTrackInfoRetryCount()
            // 未归因、重试不足20次且网络可用时继续重试
            if (!isTrackInfoValid() && count < 20 && NetworkUtils.isConnected()) {
                refreshTrackInfo()
                val delay: Long
                // Counts 0 through 6 wait 20 s (seven attempts), and counts 7 through 19 wait 10
                // minutes. The count is incremented before posting, so a stop caused by no network
                // leaves it unchanged.
                if (count <= 6) {
                    log(TAG, "前6次 每20秒重试一次")
                    delay = 20000L
                } else {
                    log(TAG, "超过6次 每10分钟重试一次")
                    delay = 600000L
                }
                InnerStorage.setTrackInfoRetryCount(count + 1)
                handler.postDelayed(this, delay)
            } else {
                log(TAG, "归因成功或者重试次数超过20次或者网络断开 取消重试")
            }
        }
    }


    fun scheduleRetry() {
        if (!CloakApp.instance.debug && !retryScheduled) {
            retryScheduled = true
            log(TAG, "开始执行重试逻辑")
            val looper = Looper.getMainLooper()
            val handler = Handler(looper)
            // The first attempt runs synchronously on the calling thread, and only the later ones
            // run on the main looper.
            RetryTask(handler).run()
        }
    }


    fun sendTrackEvent(eventName: String, para: Map<String, Any> = HashMap()) {
        if (CloakApp.instance.isTestChannel) {
            log(TAG, "内部测试渠道 不发送")
            return
        }
        if (!InfoManager.canExecute("发送事件$eventName")) {
            return
        }


        log(TAG, "触发事件$eventName  所有参数：$para")

        CloakApp.instance.contract.setCity(eventName)
        val uuid = UUID.randomUUID().toString()
        val hasInstall = InnerStorage.isSendTrackInstall()
        // Device id and oaid start empty and are filled in from OaidFetcher just before sending.
        var eventBean = NewTbaSubBean(eventName, para, "", "", log_id = uuid)
        // Until install succeeds, the caller's event is cached and install is sent instead. For
        // example, an early "ad_click" is stored, install goes out, and after install succeeds
        // sendCachedEvents delivers the click.
        if (!hasInstall) {
            log(TAG, "$eventName 尚未发送install 暂时缓存")
            // 添加到缓存列表中
            cacheEvent(eventBean)
            if (installReported) {
                log(TAG, "$eventName install已触发发送 不再次触发")
                return
            }
            // 标记位 install触发中
            installReported = true
            val launchInfo = buildLaunchInfo()
            val installUUid = UUID.randomUUID().toString()
            eventBean = NewTbaSubBean(
                "install",
                launchInfo,
                "",
                "",
                log_id = installUUid,
                time = TimeUtils.dateFormat.format(InnerStorage.getAppInstallTime())
            )
            CloakApp.instance.contract.setCity("install")
        }
        OaidFetcher.fetchOaid { oaid, deviceId ->
            eventBean.distinct_id = deviceId
            eventBean.oaid = oaid
            log(TAG, "${eventBean.event_name} 开始发送")
            TrackClient.sendEvents(listOf(eventBean)) {
                if (it) {
                    if (!InnerStorage.isTriggerAttribution()) InnerStorage.setTriggerAttribution(true)
                    log(TAG, "${eventBean.event_name} 发送成功")
                    if (eventBean.event_name == "install") {
                        InnerStorage.setSendTrackInstall(true)
                        installReported = false
                        UmengTbaUtils.flushEvents()
                    }
                    InnerStorage.recordSendTime(eventBean.event_name)
                    // 发送成功后补发缓存的事件，并刷新归因信息
                    sendCachedEvents()
                    refreshTrackInfo()
                } else {
                    log(TAG, "接口发送失败 缓存事件${eventBean.event_name}")
                    // For install, cacheEvent stores nothing and only clears installReported, so
                    // the next event retries install.
                    cacheEvent(eventBean)
                }
            }
        }
    }


    /**
     * 发送已缓存的事件，发送失败时重新放回缓存
     */
    private fun sendCachedEvents() {
        // Cached entries carry no device id or oaid. These are taken from UserInfoConfig at replay
        // time.
        val cachedList = InnerStorage.getNewTabCachedEvents()
        if (cachedList.isNullOrEmpty()) {
            return
        }
        // The cache is cleared before sending, so events cached during this send are not sent
        // twice.
        InnerStorage.setNewTabCachedEvents(ArrayList())
        // 触发发送
        log(TAG, "发送已缓存的${cachedList.size}条Track事件")
        val eventList = ArrayList<NewTbaSubBean>()
        for (bean in cachedList) {
            val trackBean = NewTbaSubBean(
                bean.event_name,
                bean.properties,
                UserInfoConfig.getDeviceId(),
                UserInfoConfig.getDeviceOaid(),
                log_id = bean.log_id,
                time = bean.time
            )
            eventList.add(trackBean)
        }
        TrackClient.sendEvents(eventList) {
            if (it) {
                log(TAG, "发送缓存事件发送成功 记录成功时间 清空本地缓存")
                // 添加发送时间记录
                for (bean in eventList) {
                    InnerStorage.recordSendTime(bean.event_name)
                }
            } else {
                log(TAG, "发送缓存事件发送失败 重新加入缓存")
                // Merges the failed batch in front of whatever was cached meanwhile, keeping the
                // oldest entries first. This merge does not apply the size limit.
                InnerStorage.setNewTabCachedEvents(cachedList + InnerStorage.getNewTabCachedEvents())
            }
        }
    }

    /**
     * 缓存事件到InnerStore
     */
    private fun cacheEvent(bean: NewTbaSubBean) {
        // install事件不进缓存，只重置触发标记
        if (bean.event_name == "install") {
            log(TAG, "install事件  不进行缓存")
            installReported = false
            return
        }

        // 缓存进内置的存储中
        val list = ArrayList<NewTbaCacheBean>()
        list.addAll(InnerStorage.getNewTabCachedEvents())
        list.add(NewTbaCacheBean(bean.event_name, bean.properties, bean.log_id, time = bean.time))

        // 达到30条时删除最老的一条
        if (list.size >= 30) {
            val removedBean = list.removeAt(0)
            log(
                TAG,
                "缓存事件达到30条 删除最老的一条:" +
                        "event-->${removedBean.event_name}  " +
                        "event-->${removedBean.time}"
            )
        }
        InnerStorage.setNewTabCachedEvents(list)
        log(TAG, "缓存事件 ${bean.event_name} 当前缓存事件条数：${list.size}")
    }


    fun buildLaunchInfo(): Map<String, String> {
        val info = HashMap<String, String>()
        // Unknown launch-mode codes get the same label as code 1.
        info["launch_mode"] = when (UserInfoConfig.getAppLaunchMode()) {
            1 -> "正常启动"
            2 -> "极光拉活"
            3 -> "本地provider拉活"
            else -> "正常启动"
        }
        info["user_group"] = UserInfoConfig.getUserGroup()
        return info
    }

    fun trackAdImpression(
        adPosId: String,
        adScene: String,
        adSource: String,
        adId: String,
        adRitId: String?,
        adPreEcpm: String?,
        adNetwork: Int?,
        adNetworkName: String?
    ) {
        val info = HashMap<String, Any>()
        info["ad_pos_id"] = adPosId
        info["ad_scene"] = adScene
        info["ad_source"] = adSource
        info["ad_code_id"] = adId
        info["ad_rit_id"] = adRitId ?: ""
        // A null eCPM is reported as -100f. A non-numeric string makes toFloat throw
        // NumberFormatException before anything is sent.
        info["ad_pre_ecpm"] = (adPreEcpm ?: "-100").toFloat()
        info["ad_network"] = adNetwork?.toString() ?: "-2" // 以字符串上报，缺省为-2
        info["ad_network_name"] = adNetworkName ?: ""
        sendTrackEvent("ad_impression", info)
    }


    /**
     * Builds the same property map as trackAdImpression and differs only in the event name.
     */
    fun trackAdClick(
        adPosId: String,
        adScene: String,
        adSource: String,
        adId: String,
        adRitId: String?,
        adPreEcpm: String?,
        adNetwork: Int?,
        adNetworkName: String?
    ) {
        val info = HashMap<String, Any>()
        info["ad_pos_id"] = adPosId
        info["ad_scene"] = adScene
        info["ad_source"] = adSource
        info["ad_code_id"] = adId
        info["ad_rit_id"] = adRitId ?: ""
        info["ad_pre_ecpm"] = (adPreEcpm ?: "-100").toFloat()
        info["ad_network"] = adNetwork?.toString() ?: "-2" // 以字符串上报，缺省为-2
        info["ad_network_name"] = adNetworkName ?: ""
        sendTrackEvent("ad_click", info)
    }

}
