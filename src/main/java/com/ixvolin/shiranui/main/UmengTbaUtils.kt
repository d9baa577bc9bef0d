package com.ixvolin.shiranui.main

import app.storage.cache.InnerStorage

/**
 * Copies the Umeng events to the track server. Until the install event has gone out they wait
 * here; TrackUtil flushes them once it has.
 */
object UmengTbaUtils {
    private val pendingEvents = ArrayList<Pair<String, Map<String, Any>>>()

    fun trackEvent(event: String, params: Map<String, Any>) {
        synchronized(pendingEvents) {
            if (!InnerStorage.isSendTrackInstall()) {
                pendingEvents.add(event to params)
                return
            }
        }
        TrackUtil.sendTrackEvent(event, params)
    }

    fun flushEvents() {
        val events = synchronized(pendingEvents) { ArrayList(pendingEvents).also { pendingEvents.clear() } }
        for ((event, params) in events) TrackUtil.sendTrackEvent(event, params)
    }
}
